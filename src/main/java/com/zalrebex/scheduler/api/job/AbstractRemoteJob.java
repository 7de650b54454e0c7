/*
 * Base for scheduled jobs that do their work in service and then report the outcome to the
 * scheduler server. execute wraps service and keeps any throwable in fields, and callBack then
 * fills one reused JobResultUpdateRequest with the scheduler id, stack trace, an outcome time,
 * host address and instance code. callBack sends that request through the injected
 * JobSchedulerAPIService. The caller must set id before execute; while id is null, callBack sends
 * nothing.
 */
package com.zalrebex.scheduler.api.job;

import com.zalrebex.scheduler.api.job.common.JobResultRequest;
import com.zalrebex.scheduler.api.scheduler.JobResultUpdateRequest;
import com.zalrebex.scheduler.api.scheduler.JobSchedulerAPIService;

import core.framework.scheduler.Job;
import core.framework.util.ExceptionUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRemoteJob implements Job {

	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";

	private final Logger logger = LoggerFactory.getLogger(AbstractRemoteJob.class);

	/**
	 * 更新JobScheduler的参数
	 */
	private final JobResultUpdateRequest jobResultUpdateRequest = new JobResultUpdateRequest();

	/**
	 * 任务调度的ID
	 */
	private Long id;

	/**
	 * 异常信息
	 */
	private String exceptionMessage;

	/**
	 * 上次任务结果,未用到,记录
	 */
	private JobResultRequest lastJobResult;

	/**
	 * job异常
	 */
	private Throwable e;

	/**
	 * Field-injected by Spring, so callBack can reach the server only when the job object is a
	 * Spring bean.
	 */
	@Autowired
	private JobSchedulerAPIService jobSchedulerAPIService;

	/**
	 * Returns the shared request object itself, so any change a caller makes goes into the next
	 * report.
	 */
	public JobResultUpdateRequest getJobResultUpdateRequest() {
		return jobResultUpdateRequest;
	}

	public JobResultRequest getLastJobResult() {
		return lastJobResult;
	}

	public void setLastJobResult(JobResultRequest lastJobResult) {
		this.lastJobResult = lastJobResult;
	}

	public Throwable getE() {
		return e;
	}

	public void setE(Throwable e) {
		this.e = e;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * callBack runs in finally, so the outcome is reported on both success and failure, and the
	 * original throwable is still rethrown. A failed report is logged and changes neither outcome.
	 */
	@Override
	public void execute() throws Throwable {
		String result = SUCCESS;
		// Each run starts with no stored throwable, but exceptionMessage is not cleared and keeps
		// the text of the last failure.
		setE(null);
		try {
			service();
		} catch (Throwable e) {
			result = FAIL;
			setExceptionMessage(e.getMessage());
			setE(e);
			// Rethrowing the same throwable lets the caller of execute see the failure after the
			// finally block has reported it.
			throw e;
		} finally {
			//回调更新状态
			try {
				callBack(result);
			} catch (Throwable e1) {
				logger.error("call back failed, result={}, id={}", result, getId(), e1);
			}
		}
	}

	public abstract void service() throws Throwable;

	@SuppressWarnings("Duplicates")
	public void callBack(String result) {
		if (logger.isDebugEnabled()) {
			logger.debug("call back -------------before---------------------[result-{}][id={}][code={}]", result, getId(), hashCode());
		}
		// Without a scheduler id there is no row to update, so no report is sent.
		if (null == getId()) {
			return;
		}

		jobResultUpdateRequest.setJobSchedulerId(getId());
		// An empty string, not null, marks a run with no error. execute clears e before each run.
		jobResultUpdateRequest.setLastException(null != e ? ExceptionUtils.stackTrace(e) : "");
		// Only the time for this outcome is set; because the request is reused, the other time
		// keeps the value of an earlier run. For example, a success followed by a failure reports
		// both times, and the fail time is the later one.
		if (SUCCESS.equals(result)) {
			jobResultUpdateRequest.setLastSuccessTime(new Date());
		} else if (FAIL.equals(result)) {
			jobResultUpdateRequest.setLastFailTime(new Date());
		}
		try {
			// If this lookup fails, ip keeps the value from the previous report, or null on the
			// first report.
			jobResultUpdateRequest.setIp(InetAddress.getLocalHost().toString());
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}

		// The hashCode of this job object is sent as the instance code.
		jobResultUpdateRequest.setInstanceCode(hashCode());

		//回调更新任务调度表
		jobSchedulerAPIService.updateByJobResult(jobResultUpdateRequest);
		if (logger.isDebugEnabled()) {
			logger.debug("call back -------------end---------------------[result-{}][id={}][code={}]", result, getId(), hashCode());
		}
	}
}
