/*
 * Declares two Spring MVC scheduler endpoints. A PUT takes a JobResultUpdateRequest body and
 * returns a CommonAPIResponse, and a GET takes an ip query parameter.
 */
package com.zalrebex.scheduler.api.scheduler;

import com.zalrebex.scheduler.api.CommonAPIResponse;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface JobSchedulerAPIService {

    /**
     * IP names the notify endpoint's query parameter, so changing it changes the URL clients must
     * send.
     */
    String IP = "ip";
    String INSTANCE_CODE = "instanceCode";

    @RequestMapping(value = "/api/scheduler/job-result", method = RequestMethod.PUT)
    @ResponseBody
    CommonAPIResponse updateByJobResult(@Valid @RequestBody JobResultUpdateRequest jobResultUpdateRequest);

    @RequestMapping(value = "/api/scheduler/notify", method = RequestMethod.GET)
    void notifyUpdate(@Valid @RequestParam(IP) String ip);


}
