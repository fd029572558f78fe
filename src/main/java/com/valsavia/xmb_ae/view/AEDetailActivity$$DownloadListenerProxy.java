/*
 * Relays each Aria download-task event (start, running, complete, fail) to the matching onDownload
 * method of one AEDetailActivity. setListener must hand in that activity before any event arrives,
 * because each callback calls straight into the stored field; the failure's exception is dropped.
 */
package com.valsavia.xmb_ae.view;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AEDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
      private AEDetailActivity activity;

      @Override public void onTaskFail(DownloadTask task, Exception e) {
        activity.onDownloadFail(task);
      }

      @Override public void onTaskStart(DownloadTask task) {
        activity.onDownloadStart(task);
      }

      @Override public void onTaskComplete(DownloadTask task) {
        activity.onDownloadComplete(task);
      }

      @Override public void onTaskRunning(DownloadTask task) {
        activity.onDownloadRunning(task);
      }

      @Override public void setListener(Object obj) {
        activity = (AEDetailActivity) obj;
      }
}
