/*
 * Turns a job class name into a running job. A name is loaded with the thread's context class
 * loader, the class is instantiated through its no-argument constructor, and its id (and
 * optionally lastJobResult) are set through JavaBeans setters. The job is then wrapped in a
 * JobProxy, both are initialized by springObjectFactory, and the proxy is queued on a shared
 * three-thread pool. Each submit returns at once with the job's hashCode.
 */
package com.zalrebex.scheduler.api.job.service;

import com.zalrebex.scheduler.api.job.common.JobResultRequest;

import core.framework.internal.SpringObjectFactory;
import core.framework.scheduler.Job;
import core.framework.scheduler.JobProxy;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobProcessorService {

    private final Logger logger = LoggerFactory.getLogger(JobProcessorService.class);

    /**
     * At most three jobs run at once; a fixed pool queues the rest without bound.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);

    @Inject
    private SpringObjectFactory springObjectFactory;

    public int submit(String className, Long id) throws Exception {
        try {
            // asSubclass throws ClassCastException for a class that is not a Job, and only
            // ClassNotFoundException is logged here.
            Class<? extends Job> clazz = Thread.currentThread().getContextClassLoader()
                    .loadClass(className).asSubclass(Job.class);
            return submit(clazz, id);
        } catch (ClassNotFoundException e) {
            logger.error(e.getMessage(), e);
            throw e;
        }
    }

    public int submit(Class<? extends Job> clazz, Long id) throws Exception {

        Job job = clazz.newInstance();

        // The name-and-class PropertyDescriptor constructor requires both getId and setId on the
        // job class, or it throws IntrospectionException.
        PropertyDescriptor pd = new PropertyDescriptor("id", clazz);
        Method method = pd.getWriteMethod();
        method.invoke(job, id);

        return submit(job);
    }

    public int submit(String className, Long id, JobResultRequest jobResult) throws Exception {
        try {
            Class<? extends Job> clazz = Thread.currentThread().getContextClassLoader()
                    .loadClass(className).asSubclass(Job.class);
            return submit(clazz, id, jobResult);
        } catch (ClassNotFoundException e) {
            logger.error(e.getMessage(), e);
            throw e;
        }
    }


    public int submit(Class<? extends Job> clazz, Long id, JobResultRequest jobResult) throws Exception {

        Job job = clazz.newInstance();

        PropertyDescriptor pd = new PropertyDescriptor("id", clazz);
        Method method = pd.getWriteMethod();
        method.invoke(job, id);

        pd = new PropertyDescriptor("lastJobResult", clazz);
        method = pd.getWriteMethod();
        method.invoke(job, jobResult);

        return submit(job);
    }


    public int submit(Job job) {
        // The returned Future is not kept, so the caller never sees the job's result or any
        // exception it throws.
        executorService.submit(jobProxy(job));
        return job.hashCode();
    }

    @PreDestroy
    public void destroy() {
        // shutdownNow interrupts running jobs and drops queued ones without running them.
        executorService.shutdownNow();
    }

    private JobProxy jobProxy(Job job) {
        // The job is initialized first, then the proxy that wraps it.
        return springObjectFactory.initialize(new JobProxy(springObjectFactory.initialize(job)));
    }

}
