/*
 * Event whose arrival makes HonorBookActivity reload its list; it carries a certificate id, which
 * that subscriber does not read.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

public class HonorBookEvent {
    private String bookId;

    public HonorBookEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
