/*
 * A mutable JSON body that reports one job run's outcome to the scheduler's PUT job-result
 * endpoint. It pairs timestamps, a host ip, an instance code and business record counts with
 * free-text fields for the exception and the result. It has getters and setters only, with no
 * logic or constraint annotations.
 */
package com.zalrebex.scheduler.api.scheduler;

import java.util.Date;

public class JobResultUpdateRequest {
    private Long jobSchedulerId;
    /**
     * Success and fail times are separate, so one update can set either and leave the other null.
     */
    private Date lastSuccessTime;
    private Date lastFailTime;
    private String lastException;
    private String ip;
    /**
     * Typed Integer to carry the int returned by JobProcessorService.submit. Its name, like ip's,
     * matches a constant in JobSchedulerAPIService.
     */
    private Integer instanceCode;
    private Date lastBusinessRecordTime;
    private Long lastBusinessRecordId;
    /**
     * The counts are boxed, so a body that omits them binds null rather than 0. Nothing here
     * checks that success plus fail equals businessRecordCount.
     */
    private Integer successBusinessRecordCount;
    private Integer failBusinessRecordCount;
    private Integer businessRecordCount;
    private String result;


    /**
     * Request-body binding finds each property through these get/set pairs, so renaming one
     * renames the JSON property too.
     */
    public Long getLastBusinessRecordId() {
        return lastBusinessRecordId;
    }

    public void setLastBusinessRecordId(Long lastBusinessRecordId) {
        this.lastBusinessRecordId = lastBusinessRecordId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getFailBusinessRecordCount() {
        return failBusinessRecordCount;
    }

    public void setFailBusinessRecordCount(Integer failBusinessRecordCount) {
        this.failBusinessRecordCount = failBusinessRecordCount;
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

    public Integer getBusinessRecordCount() {
        return businessRecordCount;
    }

    public void setBusinessRecordCount(Integer businessRecordCount) {
        this.businessRecordCount = businessRecordCount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getInstanceCode() {
        return instanceCode;
    }

    public void setInstanceCode(Integer instanceCode) {
        this.instanceCode = instanceCode;
    }

    public Long getJobSchedulerId() {
        return jobSchedulerId;
    }

    public void setJobSchedulerId(Long jobSchedulerId) {
        this.jobSchedulerId = jobSchedulerId;
    }

    public String getLastException() {
        return lastException;
    }

    public void setLastException(String lastException) {
        this.lastException = lastException;
    }

    public Date getLastSuccessTime() {
        return lastSuccessTime;
    }

    public void setLastSuccessTime(Date lastSuccessTime) {
        this.lastSuccessTime = lastSuccessTime;
    }

    public Date getLastFailTime() {
        return lastFailTime;
    }

    public void setLastFailTime(Date lastFailTime) {
        this.lastFailTime = lastFailTime;
    }
}
