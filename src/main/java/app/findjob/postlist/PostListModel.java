/*
 * Empty MvpModel for the post list; it has no fields or methods.
 */
package app.findjob.postlist;

import com.talnodor.martian.mvp.MvpModel;

public class PostListModel implements MvpModel {
}
