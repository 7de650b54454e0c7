/*
 * Data holder for one recorded run of a scheduled job: the schedule and class it belongs to, the
 * server and instance that ran it, its result and exception text, its timing, and counts of the
 * business records it handled. Every field is a boxed type, String or Date, so any of them is null
 * until set. Getters and setters only store and return values; nothing here derives one field from
 * another or checks that fields agree. AbstractRemoteJob and JobRunRequest each hold one of these
 * as the last job result.
 */
package com.zalrebex.scheduler.api.job.common;

import java.util.Date;

public class JobResultRequest {
	/**
	 * This object's own identifier, separate from jobSchedulerId, which names the schedule entry
	 * the run belongs to.
	 */
	private Long id;
	private Long jobSchedulerId;		// 任务调度ID
	private String jobClass;			// 任务class
	private String jobName;				// 任务名称
	private String jobServerAddress;	// jobServer的ip或hostName
	private String jobServerUrl;		// jobServer的地址
	private Integer instanceCode;		// jobServer的实例code
	private String lastException;		// 上次执行的异常信息
	private String result;				// 执行结果:成功,失败
	private Date createTime;			// jobScheduler的创建时间
	private Date runtime;				// 执行时间
	/**
	 * Stored as given; nothing here computes it from runtime or lastUpdateTime.
	 */
	private Long jobRuningSeconds;		// job执行时长
	private Date lastUpdateTime;		// 最后更新时间
	private Date lastBusinessRecordTime;// 最后记录时间
	private Long lastBusinessRecordId;	// 业务的最后记录ID
	/**
	 * Success and fail counts split the handled records by outcome, but nothing here checks that
	 * together they equal businessRecordCount.
	 */
	private Integer successBusinessRecordCount;
	private Integer failBusinessRecordCount;
	/**
	 * A count that was never set stays null rather than 0, so readers must handle null before
	 * doing arithmetic.
	 */
	private Integer businessRecordCount;// 记录数

	public Long getJobRuningSeconds() {
		return jobRuningSeconds;
	}

	public void setJobRuningSeconds(Long jobRuningSeconds) {
		this.jobRuningSeconds = jobRuningSeconds;
	}

	public Long getLastBusinessRecordId() {
		return lastBusinessRecordId;
	}

	public void setLastBusinessRecordId(Long lastBusinessRecordId) {
		this.lastBusinessRecordId = lastBusinessRecordId;
	}

	public Long getJobSchedulerId() {
		return jobSchedulerId;
	}

	public void setJobSchedulerId(Long jobSchedulerId) {
		this.jobSchedulerId = jobSchedulerId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getJobClass() {
		return jobClass;
	}

	public void setJobClass(String jobClass) {
		this.jobClass = jobClass;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobServerAddress() {
		return jobServerAddress;
	}

	public void setJobServerAddress(String jobServerAddress) {
		this.jobServerAddress = jobServerAddress;
	}

	public String getJobServerUrl() {
		return jobServerUrl;
	}

	public void setJobServerUrl(String jobServerUrl) {
		this.jobServerUrl = jobServerUrl;
	}

	public Integer getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(Integer instanceCode) {
		this.instanceCode = instanceCode;
	}

	public String getLastException() {
		return lastException;
	}

	public void setLastException(String lastException) {
		this.lastException = lastException;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getRuntime() {
		return runtime;
	}

	/**
	 * Stores the caller's Date reference without copying it, so a later change to that Date also
	 * shows here; the other Date setters work the same way.
	 */
	public void setRuntime(Date runtime) {
		this.runtime = runtime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Date getLastBusinessRecordTime() {
		return lastBusinessRecordTime;
	}

	public void setLastBusinessRecordTime(Date lastBusinessRecordTime) {
		this.lastBusinessRecordTime = lastBusinessRecordTime;
	}

	public Integer getSuccessBusinessRecordCount() {
		return successBusinessRecordCount;
	}

	public void setSuccessBusinessRecordCount(Integer successBusinessRecordCount) {
		this.successBusinessRecordCount = successBusinessRecordCount;
	}

	public Integer getFailBusinessRecordCount() {
		return failBusinessRecordCount;
	}

	public void setFailBusinessRecordCount(Integer failBusinessRecordCount) {
		this.failBusinessRecordCount = failBusinessRecordCount;
	}

	public Integer getBusinessRecordCount() {
		return businessRecordCount;
	}

	public void setBusinessRecordCount(Integer businessRecordCount) {
		this.businessRecordCount = businessRecordCount;
	}
}
