/*
 * Client for a doctor's Mopschedule: it checks whether one exists, loads it, saves a list of
 * SimpleSchedule, and looks up doctors by id. Each call builds its request, registers a success
 * forwarder on it and executes it. It then sets failure and error forwarders on the object that
 * execute returns. The forwarders are given this client, whose three view fields are set through
 * the setters and should be in place before the calls.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;
import com.pelrarix.edoctor_major.business.entity.SimpleSchedule;
import com.pelrarix.edoctor_major.business.entity.hasSchedule;
import com.pelrarix.edoctor_major.business.util.StringUtils;

import java.util.List;

public class MopScheduleRequest extends BaseInitClient {
    MopscheduleListener scheduleView;
    ScheduleListener hasScheduleView;
    /**
     * These are full URLs, built once in the constructor with StringUtils.buildUrl.
     */
    private final String hasSchedulePath;
    private final String getPath;
    private final String savePath;
    private final String queryDoctorPath;
    DoctorInfoListListener doctorQueryView;

    public MopScheduleRequest() {
        super();
        hasSchedulePath = StringUtils.buildUrl("/dapp/mopschedule/hasSchedule");
        getPath = StringUtils.buildUrl("/dapp/mopschedule/get");
        savePath = StringUtils.buildUrl("/dapp/mopschedule/save");
        queryDoctorPath = StringUtils.buildUrl("/dapp/mopschedule/queryDoctorByPermission");
    }

    public MopScheduleRequest checkSchedule(String doctorId) {
        // A GET with doctorId as a parameter; the answer is parsed as hasSchedule.
        execute(this.newRequest(this.hasSchedulePath, hasSchedule.class).useGetMethod()
                .putParam("doctorId", doctorId).setSuccessCallback(new HasScheduleResultForwarder(this)))
                .setFailureListener(new HasScheduleFailureForwarder(this))
                .setErrorListener(new HasScheduleErrorForwarder(this));
        return this;
    }

    public MopScheduleRequest loadSchedule(String doctorId) {
        // Same query shape as checkSchedule but against the get path, and the answer is parsed as
        // Mopschedule.
        execute(this.newRequest(this.getPath, Mopschedule.class).useGetMethod().putParam("doctorId", doctorId)
                .setSuccessCallback(new MopscheduleLoadResultForwarder(this)))
                .setFailureListener(new MopscheduleLoadFailureForwarder(this))
                .setErrorListener(new MopscheduleLoadErrorForwarder(this));
        return this;
    }

    public MopScheduleRequest saveSchedule(String doctorId, List<SimpleSchedule> schedules) {
        // A POST that carries doctorId and the whole schedules list under simpleSchedules. The
        // reply is parsed as Mopschedule and goes to the save forwarders, not the load ones.
        execute(this.newRequest(this.savePath, Mopschedule.class).usePostMethod().putParam("doctorId", doctorId)
                .putParam("simpleSchedules", schedules).setSuccessCallback(new MopscheduleSaveResultForwarder(this)))
                .setFailureListener(new MopscheduleSaveFailureForwarder(this))
                .setErrorListener(new MopscheduleSaveErrorForwarder(this));
        return this;
    }

    public MopScheduleRequest findDoctor(String id) {
        // Unlike the others, this is an authenticated post with a form body. Results come through
        // setSuccessCallback, as for the others.
        execute(this.newAuthPost(this.queryDoctorPath, DoctorInfo.class).putParam("id", id).setSuccessCallback(new DoctorQueryResultForwarder(this)))
                .setFailureListener(new DoctorQueryFailureForwarder(this))
                .setErrorListener(new DoctorQueryErrorForwarder(this));
        return this;
    }

    public void setHasScheduleView(ScheduleListener view) {
        this.hasScheduleView = view;
    }

    public void setScheduleView(MopscheduleListener view) {
        this.scheduleView = view;
    }

    /**
     * Used for findDoctor, whose reply is parsed as DoctorInfo.
     */
    public void setDoctorQueryView(DoctorInfoListListener view) {
        this.doctorQueryView = view;
    }
}
