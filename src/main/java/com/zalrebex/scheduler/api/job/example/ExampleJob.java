package com.zalrebex.scheduler.api.job.example;

import com.zalrebex.scheduler.api.job.AbstractRemoteJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Example job for the README's calls; the real jobs belong to the applications that use this code.
 */
public class ExampleJob extends AbstractRemoteJob {
	private final Logger logger = LoggerFactory.getLogger(ExampleJob.class);

	@Override
	public void service() {
		// getId() may be null here when the run was called without an id.
		logger.info("example job ran, id={}", getId());
	}
}
