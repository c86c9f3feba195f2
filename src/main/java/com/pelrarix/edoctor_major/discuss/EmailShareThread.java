/*
 * Builds an email share of the activity's current article and launches it from a separate thread.
 * The email is addressed to the value stored in preferences under toEmail.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Intent;
import android.text.Html;

import com.pelrarix.edoctor_major.business.util.PrefsUtil;

class EmailShareThread extends Thread {
    final CaseTextDetailsActivity activity;

    EmailShareThread(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public void run() {
        super.run();
        String email = PrefsUtil.getString(activity.context, "toEmail");
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The body is HTML converted to styled text: the summary, then the file URL and the share
        // URL, each as a link. activity.article must be set before the thread starts, or this
        // throws.
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("摘要：" + activity.article.getSummary()
                + "<br/><br/>下载到本地：<a href='" + activity.article.getFileUrl() + "'> " + activity.article.getFileUrl() + "</a>"
                + "<br/><br/>原文链接：<a href='" + activity.article.getShareUrl() + "'>" + activity.article.getShareUrl() + "</a>" + "<br/>"));
        i.putExtra(Intent.EXTRA_SUBJECT, activity.article.getTitle());
        i.setType("text/plain");
        // Wrapping the intent in a chooser lets the user pick which email app sends it.
        activity.startActivity(Intent.createChooser(i, "Choose Email Client"));
    }
}
