/*
 * Request body for the POST submit call. It holds the job class name, the scheduler id and the
 * previous run's result, and each field stays null until its setter is called.
 */
package com.zalrebex.scheduler.api.job;

import com.zalrebex.scheduler.api.job.common.JobResultRequest;

public class JobRunRequest {

    private String clazz;
    private Long jobSchedulerId;
    /**
     * Has the same type as AbstractRemoteJob.lastJobResult, the field where a job keeps the
     * previous result.
     */
    private JobResultRequest lastJobResult;

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public Long getJobSchedulerId() {
        return jobSchedulerId;
    }

    public void setJobSchedulerId(Long jobSchedulerId) {
        this.jobSchedulerId = jobSchedulerId;
    }

    public JobResultRequest getLastJobResult() {
        return lastJobResult;
    }

    public void setLastJobResult(JobResultRequest lastJobResult) {
        this.lastJobResult = lastJobResult;
    }
}
