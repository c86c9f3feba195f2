package com.pelrarix.edoctor_major.outpatient.fragment.adapter;

import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.util.DateUtil;

import java.util.Comparator;
import java.util.Date;

/**
 * This orders outpatients by outDate, earliest first, and those without a readable date last.
 */
public class OutpatientDateComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        Outpatient auditedCases1 = (Outpatient) lhs;
        Outpatient auditedCases2 = (Outpatient) rhs;
        Date createTime1 = null;
        Date createTime2 = null;

        try {
            createTime1 = DateUtil.parseDate(auditedCases1.getOutDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            createTime2 = DateUtil.parseDate(auditedCases2.getOutDate());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable date sorts after every date.
        if (createTime1 == null || createTime2 == null) {
            return (createTime1 == null ? 1 : 0) - (createTime2 == null ? 1 : 0);
        }
        // The result is 1 when lhs is later than rhs, 0 on the same day and -1 otherwise, which
        // gives ascending dates.
        return createTime1.compareTo(createTime2);
    }
}
