/*
 * Carries the works list of the logged-in user's homework, each an id and a name. MainActivity
 * copies the list into its adapter and passes both fields on to the exam list screen.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The logged-in user's homework.
 */
public class ZuoYeListResponse extends ResponseBase {

    private List<WorksBean> works;

    public List<WorksBean> getWorks() {
        return works;
    }

    public static class WorksBean {
        private int homework_id;
        private String homework_name;

        public int getHomework_id() {
            return homework_id;
        }

        public String getHomework_name() {
            return homework_name;
        }
    }
}
