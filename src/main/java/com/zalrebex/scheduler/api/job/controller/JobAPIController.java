/*
 * Exposes job submission over HTTP by handing a job class name and scheduler id to
 * JobProcessorService, then answering with the local host and the instance code the processor
 * returns. The three endpoints differ only in what they forward. The request mappings come from
 * JobAPIService, which this class implements.
 */
package com.zalrebex.scheduler.api.job.controller;

import com.zalrebex.scheduler.api.job.JobAPIService;
import com.zalrebex.scheduler.api.job.JobRunRequest;
import com.zalrebex.scheduler.api.job.JobRunningInfo;
import com.zalrebex.scheduler.api.job.service.JobProcessorService;

import java.net.InetAddress;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class JobAPIController implements JobAPIService {

    @Inject
    JobProcessorService jobProcessorService;


    @Override
    public JobRunningInfo submit(@RequestParam("clazz") String clazz,
                                 @RequestParam("id") Long id) throws Exception {
        JobRunningInfo jobRunningInfo = new JobRunningInfo();
        // InetAddress.toString() yields "hostname/address", and an unresolvable local host throws
        // UnknownHostException out of the endpoint before any job is queued.
        jobRunningInfo.setJobServer(InetAddress.getLocalHost().toString());
        // The instance code is the new job object's hashCode, returned once the job is queued and
        // not after it runs, so two codes can collide.
        jobRunningInfo.setJobInstanceCode(jobProcessorService.submit(clazz, id));
        return jobRunningInfo;
    }


    @Override
    public JobRunningInfo submit(@RequestBody JobRunRequest jobRunRequest) throws Exception {
        JobRunningInfo jobRunningInfo = new JobRunningInfo();
        jobRunningInfo.setJobServer(InetAddress.getLocalHost().toString());
        // This variant also forwards lastJobResult, which the processor writes into the job's
        // lastJobResult bean property.
        jobRunningInfo.setJobInstanceCode(jobProcessorService.submit(jobRunRequest.getClazz(),
                jobRunRequest.getJobSchedulerId(), jobRunRequest.getLastJobResult()));
        return jobRunningInfo;
    }

    @Override
    public JobRunningInfo run(@RequestParam("clazz") String clazz,
                              @RequestParam(value = "id", required = false) Long id) throws Exception {
        JobRunningInfo jobRunningInfo = new JobRunningInfo();
        jobRunningInfo.setJobServer(InetAddress.getLocalHost().toString());
        // Here id is optional, so a missing parameter reaches the job's id setter as null.
        jobRunningInfo.setJobInstanceCode(jobProcessorService.submit(clazz, id));
        return jobRunningInfo;
    }
}
