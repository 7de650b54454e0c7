/*
 * REST contract to submit a job class with a scheduler id, or to run a class once right away. Each
 * call returns a JobRunningInfo naming the server and instance that took the job. The GET form of
 * submit takes class and id as query parameters, while run makes id optional, so it can be called
 * with a class alone.
 */
package com.zalrebex.scheduler.api.job;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * example:@Inject private JobAPIService jobAPIService;
 */
public interface JobAPIService {

	/**
	 * 以下两个方法做同样的事情,要么使用@RequestParam,要么@RequestBody
	 */
	@RequestMapping(value = "/api/track-scheduler/submit", method = RequestMethod.GET)
	@ResponseBody
	JobRunningInfo submit(@RequestParam(value = "clazz") String clazz,
						  @RequestParam(value = "id") Long id)throws Exception;

	/**
	 * POST form of submit; its JobRunRequest body carries the class and scheduler id, and also the
	 * last job result, which the GET form cannot send.
	 */
	@RequestMapping(value = "/api/track-scheduler/submit", method = RequestMethod.POST)
	@ResponseBody
	JobRunningInfo submit(@RequestBody JobRunRequest jobRunRequest)throws Exception;

	/**
	 * 立即只执行一次
	 */
	@RequestMapping(value = "/api/job/run", method = RequestMethod.GET)
	@ResponseBody
	JobRunningInfo run(@RequestParam(value = "clazz") String clazz,
                       @RequestParam(value = "id", required = false) Long id) throws Exception;
}
