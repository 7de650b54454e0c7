/*
 * Boots the job server as a Spring Boot application with the scheduler configuration imported, and
 * adds the object factory.
 */
package com.zalrebex.scheduler.api;

import core.framework.internal.SpringObjectFactory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * Starts the job server: Spring Boot with JobSchedulerConfiguration.
 */
@EnableAutoConfiguration
@Import(JobSchedulerConfiguration.class)
public class JobServerApplication {
	public static void main(String[] args) {
		SpringApplication.run(JobServerApplication.class, args);
	}

	/**
	 * Exposed as a bean so jobs made with new, as in the tests, can get their injected fields from
	 * this context through initialize.
	 */
	@Bean
	SpringObjectFactory springObjectFactory() {
		return new SpringObjectFactory();
	}
}
