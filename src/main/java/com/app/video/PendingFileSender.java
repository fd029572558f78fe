/*
 * Walks a list of cache entries and finds a job for each. Each entry is resolved to a file through
 * the dispatcher's locator, and the file queues for that file are loaded. The queues are tried in
 * order until one returns a job whose listener index the dispatcher accepts. That job's listener
 * then receives this object, and its success or failure goes to the status listener tagged
 * DATA_DISK_CACHE. entryIndex, queueIndex, fileQueues and currentFile persist between processNext
 * calls, so each call resumes where the last one stopped.
 */
package com.app.video;

import java.io.File;
import java.util.List;

class PendingFileSender implements Callback, Sink.Receiver<Object> {
	private final Callback.Status listener;
	private List<CacheEntry> entries;

	private final Dispatcher<?> dispatcher;
	// 当前缓存文件对应的处理器列表
	private List<FileQueue<File, ?>> fileQueues;
	// 缓存文件对象
	private File currentFile;
	private CacheEntry currentEntry;
	/**
	 * entryIndex starts at -1 so that the first increment selects entry 0.
	 */
	private int entryIndex = -1, queueIndex;

	/**
	 * The field is volatile so that cancel sees the most recent assignment made across threads.
	 */
	private volatile FileQueue.Job<?> currentJob;

    PendingFileSender(List<CacheEntry> entries, Dispatcher<?> dispatcher,
					  Callback.Status listener) {
		this.entries = entries;
		this.dispatcher = dispatcher;
		this.listener = listener;
	}

    PendingFileSender(Dispatcher<?> dispatcher,
					  Callback.Status listener) {
    	this(dispatcher.getEntries(), dispatcher, listener);
	}

	@Override
	public boolean processNext() {
        // 判断处理器列表是否需要更新，并设置所处理文件
        while ((fileQueues == null) || !hasMoreQueues()) {
            entryIndex++;
            if (entryIndex>=entries.size()) {
                // 所有条目都已处理完
                return false;
            }
            CacheEntry entry = entries.get(entryIndex);
            PendingEntry cache = new PendingEntry(entry, dispatcher.getBaseDir());
            // 查找当前条目对应的缓存文件
            currentFile = dispatcher.getLocator().resolve(cache);
            if (currentFile != null) {
                this.currentEntry = entry;
                // 为找到的缓存文件加载新的处理器列表
                fileQueues = dispatcher.load(currentFile);
                this.queueIndex = 0;
            }
        }
		// Clearing the job first means a call that finds nothing leaves cancel with nothing to act
		// on.
		currentJob = null;

        // 依次尝试处理器，直到有一个能处理当前缓存文件
        boolean found = false;
        // queueIndex is never reset here, so a later call resumes at the next queue for the same file.
        while (!found && hasMoreQueues()) {
            currentJob = fileQueues.get(queueIndex++).process(currentFile,
					dispatcher.getKey(), dispatcher.getTag(), dispatcher.getOptions());
            // When a queue returns no job, or the dispatcher rejects the job's index, the next
            // queue is tried.
            if ((currentJob != null) &&
					dispatcher.accepts(currentJob.listener.getEntryIndex())) {
                currentJob.listener.receive(dispatcher.getEntryIndex(), this);
                found = true;
            }
        }
		// With two entries, where the first has queues [a, b], a is rejected and b is accepted, so
		// the call returns true. The next call finds queueIndex 2 equal to the size and advances
		// to entry 1.
		return found;
	}

	private boolean hasMoreQueues() {
		return (queueIndex < fileQueues.size());
	}

	@Override
	public void cancel() {
		if (currentJob != null) {
			currentJob.listener.cancel();
		}
	}

	@Override
	public void onSuccess(Object result) {
		// Reports against currentJob, so it depends on processNext having returned true.
		// currentEntry is passed twice.
		listener.report(currentEntry, result, currentJob.listener,
				StorageType.DATA_DISK_CACHE, currentEntry);
	}

	@Override
	public void onFailure(Exception exception) {
		listener.report(currentEntry, exception, currentJob.listener,
				StorageType.DATA_DISK_CACHE);
	}
}
