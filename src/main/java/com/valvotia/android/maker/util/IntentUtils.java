/*
 * Builds the Intents the app uses to move between its own project, music, text and account screens
 * and to hand work to other apps. Each builder is a curried Function, so a caller fixes the
 * Context once and supplies the remaining arguments later, e.g.
 * pickProject.apply(context).apply(null). In-app builders pin the Intent to the caller's own
 * package and pair an action with a project or account MIME type, while the web, view and send
 * builders leave the package open. Callers can test a built Intent with resolve before passing it
 * to startActivity.
 */
package com.valvotia.android.maker.util;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.net.HttpUtils;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.function.Function;

public class IntentUtils {

    /**
     * Targets the project directory URI with a dir MIME type, unlike the builders below that carry
     * a single item URI; a null bundle becomes Bundle.EMPTY so callers can pass null when they
     * have no extras.
     */
    public static final Function<Context, Function<Bundle, Intent>> pickProject =
            context -> bundle -> new Intent(Action.PICK_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(ProjectUtils.CONTENT_URI, "vnd.android.cursor.dir/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * Always stamps the fixed project item MIME type; openProject2 takes the same action but lets
     * the caller choose the type.
     */
    @Deprecated
    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> openProject =
            context -> bundle -> uri -> new Intent(Action.OPEN_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * The caller-supplied type is applied after the bundle and before the URI, so the call order
     * is context, bundle, type, uri.
     */
    public static final Function<Context, Function<Bundle, Function<String, Function<Uri, Intent>>>> openProject2 =
            context -> bundle -> type -> uri -> new Intent(Action.OPEN_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, type)
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> viewProject =
            context -> bundle -> uri -> new Intent(Action.VIEW_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * Like openProject2, the MIME type comes from the caller rather than being fixed to the
     * project item type.
     */
    public static final Function<Context, Function<Bundle, Function<String, Function<Uri, Intent>>>> createProject =
            context -> bundle -> type -> uri -> new Intent(Action.CREATE_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, type)
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * Carries no data or type, so only the action and the package decide which screen receives it.
     */
    public static final Function<Context, Function<Bundle, Intent>> pickMusic =
            context -> bundle -> new Intent(Action.PICK_MUSIC)
                    .setPackage(context.getPackageName())
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> editProject =
            context -> bundle -> uri -> new Intent(Action.EDIT_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> editText =
            context -> bundle -> uri -> new Intent(Action.EDIT_TEXT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> syncText =
            context -> bundle -> uri -> new Intent(Action.SYNC_TEXT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> postProject =
            context -> bundle -> uri -> new Intent(Action.POST_PROJECT)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.project")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity Context; setFlags replaces
     * any flags rather than adding to them.
     */
    public static final Function<String, Intent> searchWeb =
            query -> new Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, query)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /**
     * The query goes into the URL fragment after "#q=", so it is encoded with HttpUtils.urlEncode
     * before being appended.
     */
    public static final Function<String, Intent> searchGoogle =
            query -> new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/#q=" + HttpUtils.urlEncode(query, true, Charsets.UTF_8)))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /**
     * Has no package or flags, so any app that accepts plain-text sends can take it; the subject
     * is applied first, then the text.
     */
    public static final Function<String, Function<String, Intent>> sendText =
            subject -> text -> new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, subject)
                    .putExtra(Intent.EXTRA_TEXT, text);

    /**
     * Reads the title and artist from the project's music and the id from its lyrics, so the
     * project, its music and its lyrics must be non-null; the result is an ordinary sendText
     * Intent.
     */
    public static final Function<Context, Function<Project, Intent>> shareProject =
            context -> project -> {
                String subject = ShareUtils.getSubject(project.getMusic().getTitle(), project.getMusic().getArtist());
                String message = ShareUtils.getMessage(context, project.getMusic().getTitle(),
                        project.getMusic().getArtist(), project.getLyrics().getId());
                return sendText.apply(subject).apply(message);
            };

    /**
     * Uses the platform ACTION_VIEW but, unlike view, is limited to this app's package and tagged
     * with an account item MIME type.
     */
    public static final Function<Context, Function<Bundle, Function<Uri, Intent>>> viewAccount =
            context -> bundle -> uri -> new Intent(Intent.ACTION_VIEW)
                    .setPackage(context.getPackageName())
                    .setDataAndType(uri, "vnd.android.cursor.item/vnd.valvotia.account")
                    .putExtras(bundle == null ? Bundle.EMPTY : bundle);

    /**
     * Sets no package or type, so the system picks any app that can show the URI.
     */
    public static final Function<Uri, Intent> view =
            uri -> new Intent(Intent.ACTION_VIEW)
                    .setData(uri)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /**
     * True when at least one activity matches; checking first avoids the ActivityNotFoundException
     * that Context.startActivity throws when nothing can handle the Intent.
     */
    public static final Function<Context, Function<Intent, Boolean>> resolve =
            context -> intent -> intent.resolveActivity(context.getPackageManager()) != null;

    /**
     * Returns null only to fit the Function shape.
     */
    public static final Function<Context, Function<Intent, Void>> startActivity =
            context -> intent -> {
                context.startActivity(intent);
                return null;
            };

    /**
     * Used as a holder of action strings; each in-app builder above takes its action from here.
     */
    public @interface Action {
        String PICK_PROJECT = "com.valvotia.intent.action.PICK_PROJECT";
        String OPEN_PROJECT = "com.valvotia.intent.action.OPEN_PROJECT";
        String VIEW_PROJECT = "com.valvotia.intent.action.VIEW_PROJECT";
        String CREATE_PROJECT = "com.valvotia.intent.action.CREATE_PROJECT";
        String PICK_MUSIC = "com.valvotia.intent.action.PICK_MUSIC";
        String EDIT_PROJECT = "com.valvotia.intent.action.EDIT_PROJECT";
        String EDIT_TEXT = "com.valvotia.intent.action.EDIT_TEXT";
        String SYNC_TEXT = "com.valvotia.intent.action.SYNC_TEXT";
        String POST_PROJECT = "com.valvotia.intent.action.POST_PROJECT";
    }

    /**
     * Holds key strings for extras.
     */
    public @interface Extra {
        String CREATE_IF_NOT_EXISTS = "com.valvotia.intent.extra.CREATE_IF_NOT_EXISTS";
        String WITH_TEXT = "com.valvotia.intent.extra.WITH_TEXT";
        String UPSERT = "com.valvotia.intent.extra.UPSERT";
        String WSY_URI = "com.valvotia.intent.extra.WSY_URI";
        String ACCOUNT_ID = "com.valvotia.intent.extra.ACCOUNT_ID";
        String METADATA = "com.valvotia.intent.extra.METADATA";
    }

    /**
     * Returns true only when the type parses and matches MediaType.AUDIO_ANY.
     */
    public static boolean isAudioType(
            @NonNull
            String type) {
        boolean result = false;

        // Any exception from parsing or matching is swallowed, so result keeps its false default.
        try {
            result = MediaType.parse(type).is(MediaType.AUDIO_ANY);
        } catch (Exception e) {
            // an unparsable type is not treated as audio
        }

        return result;
    }
}
