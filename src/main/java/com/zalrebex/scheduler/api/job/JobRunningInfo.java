/*
 * Reply to a submit or run call, naming the server the job went to and the instance code of that
 * process. Because the code is an Integer it can be null, unlike the int in JobAPIResponse.
 */
package com.zalrebex.scheduler.api.job;

public class JobRunningInfo {
	private String jobServer;			//调度任务提交到的服务ip
	private Integer jobInstanceCode;	//提交任务到的服务JVM实例code

	public JobRunningInfo() {
	}

	public JobRunningInfo(String jobServer, Integer jobInstanceCode) {
		this.jobServer = jobServer;
		this.jobInstanceCode = jobInstanceCode;
	}

	public String getJobServer() {
		return jobServer;
	}

	public void setJobServer(String jobServer) {
		this.jobServer = jobServer;
	}

	public Integer getJobInstanceCode() {
		return jobInstanceCode;
	}

	public void setJobInstanceCode(Integer jobInstanceCode) {
		this.jobInstanceCode = jobInstanceCode;
	}
}
