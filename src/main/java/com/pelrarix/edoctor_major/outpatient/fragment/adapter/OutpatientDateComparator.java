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

        Outpatient lhsOutpatient = (Outpatient) lhs;
        Outpatient rhsOutpatient = (Outpatient) rhs;
        Date lhsDate = null;
        Date rhsDate = null;

        try {
            lhsDate = DateUtil.parseDate(lhsOutpatient.getOutDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rhsDate = DateUtil.parseDate(rhsOutpatient.getOutDate());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable date sorts after every date.
        if (lhsDate == null || rhsDate == null) {
            return (lhsDate == null ? 1 : 0) - (rhsDate == null ? 1 : 0);
        }
        // The result is 1 when lhs is later than rhs, 0 on the same day and -1 otherwise, which
        // gives ascending dates.
        return lhsDate.compareTo(rhsDate);
    }
}
