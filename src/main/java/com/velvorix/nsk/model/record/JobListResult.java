/*
 * Holds one page of homework records with its page counters, as plain fields behind getters and
 * setters.
 */
package com.velvorix.nsk.model.record;

import com.velvorix.nsk.model.job.Job;

import java.util.List;

/**
 * One page of the user's homework records (user/getHomeworkReocrd).
 */
public class JobListResult {
    private int page;
    private int totalPage;
    /**
     * Null until set; getJobs returns this same list, not a copy.
     */
    private List<Job> jobs;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<Job> getJobs() { return jobs; }
    public void setJobs(List<Job> jobs) { this.jobs = jobs; }
}
