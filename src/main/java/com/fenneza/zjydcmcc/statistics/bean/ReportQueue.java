/*
 * A blocking FIFO of report JSON strings. The no-argument form is effectively unbounded, while the
 * capacity form makes offer return false once the queue is full.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Reports (JSON texts) waiting to be sent, oldest first; the int form bounds how many it keeps.
 */
public class ReportQueue extends LinkedBlockingQueue<String> {

    private static final long serialVersionUID = 20161L;

    public ReportQueue() {
        super();
    }

    public ReportQueue(int capacity) {
        super(capacity);
    }
}
