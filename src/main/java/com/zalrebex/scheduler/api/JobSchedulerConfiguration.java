/*
 * Spring configuration that reads the scheduler server URL, builds a REST client builder for it,
 * and exposes a JobSchedulerAPIService proxy and a JobProcessorService as beans. After injection,
 * jobSchedulerConfiguration sets the URL and builder, then calls notifyUpdate with this host's
 * address. The jobSchedulerAPIService bean method needs that builder, so it depends on that method
 * having run first.
 */
package com.zalrebex.scheduler.api;

import com.zalrebex.scheduler.api.job.service.JobProcessorService;
import com.zalrebex.scheduler.api.scheduler.JobSchedulerAPIService;

import core.framework.http.HTTPClient;
import core.framework.web.rest.client.APIClientBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@ComponentScan(basePackageClasses = JobSchedulerConfiguration.class)
public class JobSchedulerConfiguration {
	private final Logger logger = LoggerFactory.getLogger(JobSchedulerConfiguration.class);

	@Inject
	Environment env;

	private String jobSchedulerServiceUrl;

	private APIClientBuilder jobSchedulerAPIClient;

	public String getJobSchedulerServiceUrl() {
		return jobSchedulerServiceUrl;
	}

	@PostConstruct
	public void jobSchedulerConfiguration() {
		// getRequiredProperty throws if jobScheduler.serverUrl is missing, which fails context
		// startup before any client is built.
		jobSchedulerServiceUrl = env.getRequiredProperty("jobScheduler.serverUrl", String.class);
		jobSchedulerAPIClient = new APIClientBuilder(jobSchedulerServiceUrl, new HTTPClient());
		String ip;
		try {
			// InetAddress.toString gives the form hostname/address, the same form
			// AbstractRemoteJob.callBack reports as ip.
			ip = InetAddress.getLocalHost().toString();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			logger.warn("InetAddress.getLocalHost failed. exception={}", e);
			// If the lookup fails, an empty string is sent, so the notification still goes out but
			// names no host.
			ip = "";
		}
		try {
			//重置该jobServer的所有已调度状态为初始化状态
			jobSchedulerAPIService().notifyUpdate(ip);
		} catch (Exception e) {
			// A failed notification is logged without its exception and does not stop startup; the
			// info line below is written either way.
			logger.error("jobSchedulerAPIService().notifyUpdate failed. jobSchedulerServiceUrl={}", jobSchedulerServiceUrl);
		}
		logger.info("notify jobScheduler server:{}, for resetting all job status for jobServer:{}", jobSchedulerServiceUrl, ip);
	}

	@Bean
	public JobSchedulerAPIService jobSchedulerAPIService() {
		// Builds the proxy from jobSchedulerAPIClient, which stays null until
		// jobSchedulerConfiguration has run.
		return jobSchedulerAPIClient.build(JobSchedulerAPIService.class);
	}

	@Bean
	JobProcessorService jobProcessorService() {
		return new JobProcessorService();
	}
}
