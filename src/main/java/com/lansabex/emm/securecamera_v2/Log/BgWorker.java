/*
 * Runs queued work items one at a time on its own thread, handing each to the subclass's
 * workProcess. requestWork appends an item and wakes the thread. endWorker clears the run flag,
 * wakes the thread and waits for it to exit, and any items still queued are then dropped. With
 * onlyLast set, a backlog collapses to its newest item.
 */
package com.lansabex.emm.securecamera_v2.Log;

import java.util.LinkedList;

public abstract class BgWorker<E> extends Thread {
	protected LinkedList<E> works = new LinkedList<E>();

	protected boolean bWork = true;
	public boolean onlyLast = false;

	public synchronized void clearPendingWorks(){
		works.clear();
	}

	public void endWorker() {
		synchronized (this) {
			bWork = false;
			notify();
		}

		try
		{
			join();
		} catch(InterruptedException e) {
			return;
		}
	}

	public boolean requestWork(E w) {
		synchronized (this) {
			works.add(w);
			notify();
			// Returns false if the thread was never started or has already exited, in which case
			// the queued item may never run.
			return isAlive();
		}
	}

	@Override
	public void run() {
		for (;;) {
			E w = null;
			synchronized (this)
			{
				if (!bWork) {
					return;
				}
				try {
					if (works.isEmpty()) {
						wait();
					}
				} catch (InterruptedException ignored) {
				}

				if (!bWork)
					return;

				if (works.isEmpty())
					continue;

				if (onlyLast) {
					//큐의 마지막 작업만 실행하는 경우.
					if (works.size()>1){
						// 현재 대기중인 작업이 1개 초과 할때만.
						w = works.removeLast();
						works.clear();
					}
					else {
						w = works.removeFirst();
					}
				}
				else {
					w = works.removeFirst();
				}
			}

			// Called outside the lock, so producers can keep enqueueing while a long item runs.
			workProcess(w);
		}
	}

	abstract public void workProcess(E w);

	/**
	 * true 이면 대기 중인 작업 중 마지막 작업만 처리하고 나머지는 버린다.
	 */
	public void setOnlyLast(boolean setValue){
		this.onlyLast = setValue;
	}
}
