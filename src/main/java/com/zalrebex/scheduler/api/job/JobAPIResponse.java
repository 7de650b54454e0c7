/*
 * Pairs a host string with an int instance code; the no-argument constructor leaves ip null and
 * instanceCode 0 until the setters fill them.
 */
package com.zalrebex.scheduler.api.job;

public class JobAPIResponse {
	private String ip;//host
	private int instanceCode;//JVM实例Id

	public JobAPIResponse(String ip, int instanceCode) {
		this.ip = ip;
		this.instanceCode = instanceCode;
	}

	public JobAPIResponse() {
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(int instanceCode) {
		this.instanceCode = instanceCode;
	}
}
