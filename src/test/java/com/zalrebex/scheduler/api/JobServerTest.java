/*
 * Starts the job server on a random port against a local HTTP server that plays the scheduler,
 * then drives it through a client built from JobAPIService. The fake scheduler is created in the
 * property-source hook, before the context starts, so its port can become jobScheduler.serverUrl
 * and its notify handler can catch the startup call. Reports may arrive after a call returns, so
 * tests wait on blocking queues with timeouts. Extra contexts pointed at a closed port show that
 * an unreachable scheduler neither blocks startup nor changes a job's outcome.
 */
package com.zalrebex.scheduler.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.zalrebex.scheduler.api.job.AbstractRemoteJob;
import com.zalrebex.scheduler.api.job.JobAPIService;
import com.zalrebex.scheduler.api.job.JobRunRequest;
import com.zalrebex.scheduler.api.job.JobRunningInfo;
import com.zalrebex.scheduler.api.job.common.JobResultRequest;

import core.framework.http.HTTPClient;
import core.framework.internal.SpringObjectFactory;
import core.framework.web.rest.client.APIClientBuilder;
import feign.FeignException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(classes = JobServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class JobServerTest {
	/**
	 * The scheduler, played by a recorder of the notify queries and job-result bodies it receives.
	 */
	static final List<String> NOTIFIES = new CopyOnWriteArrayList<>();
	/**
	 * Cleared before each test so a report left over from an earlier run cannot satisfy a later
	 * poll.
	 */
	static final BlockingQueue<JsonNode> RESULTS = new LinkedBlockingQueue<>();
	/**
	 * Static because it is made in the static property hook and stopped once after all tests.
	 */
	static HttpServer scheduler;

	@LocalServerPort
	int port;

	JobAPIService jobAPIService;

	@DynamicPropertySource
	static void scheduler(DynamicPropertyRegistry registry) throws IOException {
		// Port 0 lets the system pick a free port, which is read back when the URL property is
		// registered.
		scheduler = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		scheduler.createContext("/api/scheduler/notify", exchange -> {
			NOTIFIES.add(exchange.getRequestURI().getQuery());
			// A length of -1 sends the 200 with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		scheduler.createContext("/api/scheduler/job-result", exchange -> {
			RESULTS.add(new ObjectMapper().readTree(exchange.getRequestBody()));
			// The result handler answers with a body whose result is SUCCESS.
			byte[] answer = "{\"result\":\"SUCCESS\"}".getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		scheduler.start();
		// The server is already bound here, so the supplied URL carries its real port.
		registry.add("jobScheduler.serverUrl", () -> "http://127.0.0.1:" + scheduler.getAddress().getPort());
	}

	@AfterAll
	static void stopScheduler() {
		scheduler.stop(0);
	}

	@BeforeEach
	void client() {
		// Rebuilt per test against the port Spring Boot picked for this context.
		jobAPIService = new APIClientBuilder("http://127.0.0.1:" + port, new HTTPClient()).build(JobAPIService.class);
		// NOTIFIES is not cleared: the startup notify happens once, for the shared context.
		SucceedingJob.RAN.clear();
		RESULTS.clear();
	}

	@Test
	void startNotifiesSchedulerAndNeedsItsUrlButNotItsAnswer() throws Exception {
		// Exactly one entry is expected, because the other contexts started here either have no
		// URL or target a closed port.
		assertEquals(List.of("ip=" + InetAddress.getLocalHost()), NOTIFIES);

		// With no config file read and no serverUrl given, startup must fail with a message naming
		// the property.
		Exception missing = assertThrows(Exception.class, () -> new SpringApplicationBuilder(JobServerApplication.class)
				.run("--server.port=0", "--spring.config.name=none"));
		assertTrue(missing.getMessage().contains("jobScheduler.serverUrl"), missing.getMessage());

		// Closing the context at the end of the block stops the extra server.
		try (ConfigurableApplicationContext unreachable = startWithUnreachableScheduler()) {
			assertTrue(unreachable.isRunning());
		}
	}

	@Test
	void submitByGetRunsJobAndReportsSuccess() throws Exception {
		// Example: id 41 must return as jobSchedulerId 41 in the report, and the returned instance
		// code must match its instanceCode.
		JobRunningInfo info = jobAPIService.submit(SucceedingJob.class.getName(), 41L);

		assertEquals(InetAddress.getLocalHost().toString(), info.getJobServer());
		JsonNode result = RESULTS.poll(10, TimeUnit.SECONDS);
		assertEquals(41, result.get("jobSchedulerId").asLong());
		assertEquals(info.getJobInstanceCode(), result.get("instanceCode").asInt());
		assertEquals(InetAddress.getLocalHost().toString(), result.get("ip").asText());
		// A success sets lastSuccessTime only, and lastException is sent as an empty string rather
		// than left out.
		assertTrue(result.has("lastSuccessTime"));
		assertFalse(result.has("lastFailTime"));
		assertEquals("", result.get("lastException").asText());
	}

	@Test
	void submitByPostSetsIdAndLastJobResult() throws Exception {
		JobRunRequest request = new JobRunRequest();
		request.setClazz(SucceedingJob.class.getName());
		request.setJobSchedulerId(42L);
		request.setLastJobResult(new JobResultRequest());
		request.getLastJobResult().setJobName("nightly");

		JobRunningInfo info = jobAPIService.submit(request);

		SucceedingJob job = SucceedingJob.RAN.poll(10, TimeUnit.SECONDS);
		// The instance code equals the job object's hashCode, so it identifies the exact instance
		// that ran.
		assertEquals(info.getJobInstanceCode(), job.hashCode());
		assertEquals(42L, job.getId());
		assertEquals("nightly", job.getLastJobResult().getJobName());
		assertEquals(42, RESULTS.poll(10, TimeUnit.SECONDS).get("jobSchedulerId").asLong());
	}

	@Test
	void runWithoutIdIsNotReported() throws Exception {
		// Without an id the job still runs, but no report follows; the one-second poll confirms
		// none arrives.
		jobAPIService.run(SucceedingJob.class.getName(), null);

		assertNull(SucceedingJob.RAN.poll(10, TimeUnit.SECONDS).getId());
		assertNull(RESULTS.poll(1, TimeUnit.SECONDS));
	}

	@Test
	void failingJobReportsItsStackTrace() throws Exception {
		jobAPIService.run(FailingJob.class.getName(), 45L);

		JsonNode result = RESULTS.poll(10, TimeUnit.SECONDS);
		assertEquals(45, result.get("jobSchedulerId").asLong());
		assertTrue(result.has("lastFailTime"));
		assertFalse(result.has("lastSuccessTime"));
		// lastException carries the whole stack trace text: the exception's string form first,
		// then frames naming the job's service method.
		assertTrue(result.get("lastException").asText().startsWith("java.lang.IllegalStateException: job broke"));
		assertTrue(result.get("lastException").asText().contains("at " + FailingJob.class.getName() + ".service"));
	}

	@Test
	void failedReportKeepsTheRunsOwnOutcome() throws Throwable {
		// Jobs are executed directly here, their report going to a closed port: success must still
		// return normally and failure must rethrow the job's own exception, not the reporting
		// error.
		try (ConfigurableApplicationContext unreachable = startWithUnreachableScheduler()) {
			SpringObjectFactory factory = unreachable.getBean(SpringObjectFactory.class);
			AbstractRemoteJob succeeding = factory.initialize(new SucceedingJob());
			succeeding.setId(47L);
			succeeding.execute();

			AbstractRemoteJob failing = factory.initialize(new FailingJob());
			failing.setId(48L);
			assertEquals("job broke", assertThrows(IllegalStateException.class, failing::execute).getMessage());
		}
	}

	@Test
	void unknownClassIsAnsweredWithAnErrorAndRunsNothing() throws Exception {
		// An unknown class comes back as HTTP 500, sends no report, and leaves the server able to
		// run the next job.
		FeignException error = assertThrows(FeignException.class, () -> jobAPIService.submit("com.example.NoSuchJob", 46L));

		assertEquals(500, error.status());
		assertNull(RESULTS.poll(1, TimeUnit.SECONDS));
		assertNotNull(jobAPIService.run(SucceedingJob.class.getName(), null).getJobInstanceCode());
	}

	static ConfigurableApplicationContext startWithUnreachableScheduler() throws IOException {
		int closedPort;
		// Binding port 0 and closing the socket at once yields a just-freed port that nothing
		// listens on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		return new SpringApplicationBuilder(JobServerApplication.class)
				.run("--server.port=0", "--jobScheduler.serverUrl=http://127.0.0.1:" + closedPort);
	}

	public static class SucceedingJob extends AbstractRemoteJob {
		/**
		 * Static because the server, not the test, creates each instance; service hands that
		 * instance back here.
		 */
		static final BlockingQueue<SucceedingJob> RAN = new LinkedBlockingQueue<>();

		@Override
		public void service() {
			RAN.add(this);
		}
	}

	public static class FailingJob extends AbstractRemoteJob {
		@Override
		public void service() {
			// Fixed message that the failure tests match on.
			throw new IllegalStateException("job broke");
		}
	}
}
