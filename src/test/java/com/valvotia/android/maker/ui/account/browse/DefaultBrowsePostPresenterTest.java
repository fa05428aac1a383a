/*
 * Unit-tests DefaultBrowsePostPresenter with a DataManager built as a java.lang.reflect.Proxy and
 * injected by overriding getDataManager, so each search records the paging index it asked for and
 * returns the next prepared page. The view records the lyrics ids passed to showPosts. Calls to
 * load() are interleaved with idling the main looper, where results arrive, so the tests see which
 * loads start a request: one made while a page is pending does not, one after an empty page does
 * not, and one after a failure asks for the same index again.
 */
package com.valvotia.android.maker.ui.account.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * Paging by index and the posts the presenter hides, over pages a data manager gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultBrowsePostPresenterTest {
    /**
     * The index argument of each search, in call order.
     */
    private final List<String> indexes = new ArrayList<>();
    /**
     * The lyrics ids the view was given, in order.
     */
    private final List<String> shown = new ArrayList<>();

    /** Posts named by their lyrics id, with the available type after a colon. */
    private static List<Project> page(String... posts) {
        List<Project> page = new ArrayList<>();
        for (String post : posts) {
            // compose gets the whole "id:type" string; the id and available type are then set from
            // its two halves, so "2:2" gives id "2" and type 2.
            Project project = ProjectUtils.compose(post);
            project.getLyrics().setId(post.split(":")[0]);
            project.getLyrics().setAvailableType(Integer.parseInt(post.split(":")[1]));
            page.add(project);
        }
        return page;
    }

    @Test
    public void pagesFollowEveryFetchedPostHideType2AndEndAtAnEmptyPage() {
        // Three posts, then one, then none: the index must go 0, 3, 4, counting the type-2 posts
        // that are fetched but hidden, and stop after the empty page.
        List<List<Project>> pages = new ArrayList<>(Arrays.asList(page("1:3", "2:2", "3:1"), page("4:2"), page()));
        // Methods other than search return null. The handler asserts the user key and page size on
        // each search, and a fourth search would find the list empty and throw, failing the test.
        DataManager data = (DataManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("search")) {
                        Map<?, ?> query = (Map<?, ?>) args[0];
                        assertEquals("demo_user", query.get("key_postUserId"));
                        assertEquals("100", query.get("maxCount"));
                        indexes.add((String) query.get("index"));
                        return Single.just(pages.remove(0));
                    }
                    return null;
                });
        DefaultBrowsePostPresenter presenter = new DefaultBrowsePostPresenter() {
            @Override
            protected DataManager getDataManager() {
                return data;
            }
        };
        // Only getAccountId, showPosts, getMakerApplication and getContext carry values; the
        // intent callbacks do nothing because no post is tapped here.
        presenter.attach(new BrowsePostView() {
            public String getAccountId() {
                return "demo_user";
            }

            public void showPosts(List<Project> posts) {
                posts.forEach(p -> shown.add(p.getLyrics().getId()));
            }

            public void showError(Throwable throwable) {
            }

            public void openDownload(Intent intent) {
            }

            public void finishOnView(Intent intent) {
            }

            public void openShare(Intent intent) {
            }

            public MakerApplication getMakerApplication() {
                return (MakerApplication) RuntimeEnvironment.getApplication();
            }

            public Context getContext() {
                return getMakerApplication();
            }

            public Intent getIntent() {
                return null;
            }
        });

        presenter.load();
        presenter.load(); // while a page is on its way, no other is asked
        // Each round lets the pending page arrive and then asks for the next; the last two rounds
        // follow the empty page and must start no search.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            presenter.load();
        }
        assertEquals(Arrays.asList("0", "3", "4"), indexes);
        // Posts 2 and 4, both of type 2, never reach the view.
        assertEquals(Arrays.asList("1", "3"), shown);
        presenter.detach();
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() {
        // The first search fails with an IOException and the second returns one post; a third
        // would throw from the empty list.
        List<Single<List<Project>>> answers = new ArrayList<>(Arrays.asList(
                Single.<List<Project>>error(new IOException("offline")), Single.just(page("1:3"))));
        // Every call is treated as a search, with the index read from the query map in the first
        // argument.
        DataManager data = (DataManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataManager.class}, (proxy, method, args) -> {
                    indexes.add((String) ((Map<?, ?>) args[0]).get("index"));
                    return answers.remove(0);
                });
        DefaultBrowsePostPresenter presenter = new DefaultBrowsePostPresenter() {
            @Override
            protected DataManager getDataManager() {
                return data;
            }
        };
        // getAccountId and getMakerApplication answer, showPosts records ids, and every other
        // method, showError included, returns null.
        presenter.attach((BrowsePostView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BrowsePostView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showPosts")) {
                        ((List<Project>) args[0]).forEach(p -> shown.add(p.getLyrics().getId()));
                    }
                    return method.getName().equals("getAccountId") ? "demo_user"
                            : method.getName().equals("getMakerApplication") ? RuntimeEnvironment.getApplication() : null;
                }));

        presenter.load();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.load(); // the failed page is asked for again
        shadowOf(Looper.getMainLooper()).idle();
        // Both searches used index "0": a failed page does not move the paging position.
        assertEquals(Arrays.asList("0", "0"), indexes);
        assertEquals(Arrays.asList("1"), shown);
        presenter.detach();
    }
}
