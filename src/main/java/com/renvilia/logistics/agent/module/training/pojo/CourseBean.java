package com.renvilia.logistics.agent.module.training.pojo;

import com.renvilia.logistics.agent.module.home.pojo.Course;
import java.util.List;

/** Reply of the video and course lists. */
public class CourseBean {
    private int err_code;
    private List<Course> rows;

    public int getErr_code() { return err_code; }
    public List<Course> getRows() { return rows; }
}
