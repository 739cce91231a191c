package app.results;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.analytics.loaders.DismissClickListener;
import app.ui.MotionUtils;
import app.ui.QueueManager;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import m.l2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handles the picked archive URI and the results menu actions.
 */
public final class ResultsMenuListener implements d.b_2, y1.j_2, l2_2 {

    public final ResultsFragment fragment;

    public ResultsMenuListener(ResultsFragment f) {
        this.fragment = f;
    }

    /**
     * Receives the picked archive URI. A null value returns without any navigation.
     */
    @Override
    public void a(Object couldBeNull) {
        Uri uri = (Uri) couldBeNull;
        if (uri == null) return;
        ResultsFragment f = fragment;
        // A permission that can't be persisted doesn't stop the analysis
        try {
            f.O().getContentResolver()
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }
        // The URI is passed on as a string under "zipUri" in the arguments of the analysis
        // destination.
        Bundle args = new Bundle();
        args.putString("zipUri", uri.toString());
        i2.z_2
                .B(f)
                .a(R.id.action_results_to_analysis, args, null);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        ResultsFragment f = fragment;
        // Menu ids are plain numbers: 1 is the share card, 2 export, 3 to 5 the sort order, and 6
        // adds everything visible to the queue.
        switch (item.getItemId()) {
            case 1: {
                AnalysisResult result = (AnalysisResult) f.getViewModel().analysisResult.d();
                // A share card needs a finished analysis. Without one the item does nothing.
                if (result == null) {
                    break;
                }
                String[] labels = {f.n(R.string.share_stat_following), f.n(R.string.share_stat_not_following),
                        f.n(R.string.share_stat_mutuals), f.n(R.string.share_stat_not_followed),
                        f.n(R.string.share_stat_reciprocity), f.n(R.string.share_stat_trend)};
                // Runs parallel to labels, so the first three stats start selected. Every toggle
                // and the generate listener share this one array, which lets chip changes reach
                // card generation.
                boolean[] selected = {true, true, true, false, false, false};
                View preview = LayoutInflater.from(f.O()).inflate(R.layout.dialog_share_preview, null);
                Context context = f.O();
                Dialog previewDialog = new Dialog(context, R.style.Theme_ZenteVoAnalytics_TransparentDialog);
                previewDialog.setContentView(preview);
                Window window = previewDialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for both width and height, so the transparent dialog
                    // fills the screen.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                ViewGroup group = (ChipGroup) preview.findViewById(R.id.chipGroupStats);
                // The bound of 6 must match the length of both labels and selected.
                for (int i = 0; i < 6; i++) {
                    String label = labels[i];
                    boolean isSelected = selected[i];
                    ShareStatToggle toggle = new ShareStatToggle(selected, i);
                    Chip chip = new Chip(f.O(), null);
                    chip.setText(label);
                    chip.setCheckable(true);
                    chip.setChecked(isSelected);
                    chip.setChipBackgroundColor(r2.f_2.p(f.O(), R.color.chip_share_bg));
                    chip.setTextColor(r2.f_2.p(f.O(), R.color.chip_share_text));
                    chip.setChipStrokeColor(r2.f_2.p(f.O(), R.color.chip_share_stroke));
                    // A 1dp stroke is converted to pixels, so a density of 2.75 gives 2.75 px.
                    chip.setChipStrokeWidth(chip.getResources().getDisplayMetrics().density * 1.0F);
                    chip.setOnCheckedChangeListener(new j5.a_2(1, toggle));
                    group.addView(chip);
                }
                preview.findViewById(R.id.btnClosePreview).setOnClickListener(new DismissClickListener(previewDialog, 2));
                preview.findViewById(R.id.btnDiscardCard).setOnClickListener(new DismissClickListener(previewDialog, 3));
                preview.findViewById(R.id.btnGenerateCard)
                        .setOnClickListener(new GenerateCardClickListener(f, preview, result, selected));
                previewDialog.show();
                return;
            }
            case 2: {
                // When nothing is visible, a message is shown instead of the format sheet.
                if (f.visibleUsers.isEmpty()) {
                    FrameLayout root = f.binding.root;
                    MotionUtils.showMessage(root,
                            f.n(R.string.results_export_empty));
                    return;
                }

                // Theme for the export bottom sheet
                Context ctx = f.O();
                TypedValue typedValue = new TypedValue();
                // Falls back to the Design light bottom sheet theme when the current theme sets no
                // bottomSheetDialogTheme.
                int themeResId = ctx.getTheme().resolveAttribute(
                        R.attr.bottomSheetDialogTheme, typedValue, true)
                        ? typedValue.resourceId
                        : R.style.Theme_Design_Light_BottomSheetDialog;
                f5.k_2 sheet = new f5.k_2(ctx, themeResId);
                sheet.n = true;
                sheet.o = true;
                sheet.t = new f5.i(sheet);
                sheet.d().k(1);

                // Read enableEdgeToEdge from the sheet's theme
                sheet.r = sheet.getContext().getTheme().obtainStyledAttributes(
                        new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
                sheet.r = sheet.getContext().getTheme().obtainStyledAttributes(
                        new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);

                // Reuses the fragment's inflater and creates and stores it on first use.
                LayoutInflater inflater = f.O;
                if (inflater == null) {
                    inflater = f.C(null);
                    f.O = inflater;
                }
                View sv = inflater.inflate(R.layout.bottom_sheet_export_format, null);
                sheet.setContentView(sv);
                if (sheet.getWindow() != null)
                    sheet.getWindow().setDimAmount(0.35f);

                // The format index is 0 for text and 1 for CSV.
                sv.findViewById(R.id.rowFormatTxt)
                        .setOnClickListener(new ExportClickListener(sheet, f, 0));

                sv.findViewById(R.id.rowFormatCsv)
                        .setOnClickListener(new ExportClickListener(sheet, f, 1));

                sheet.show();
                return;
            }
            case 3:
                f.getViewModel().setSortOrder(SortOrder.ALPHA);
                return;
            case 4:
                f.getViewModel().setSortOrder(SortOrder.DATE_NEWEST);
                return;
            case 5:
                f.getViewModel().setSortOrder(SortOrder.DATE_OLDEST);
                return;
            case 6: {
                // Uses the same empty check and message as export.
                if (f.visibleUsers.isEmpty()) {
                    FrameLayout root = f.binding.root;
                    MotionUtils.showMessage(root,
                            f.n(R.string.results_export_empty));
                    return;
                }
                QueueManager queueManager = f.queueManager;
                if (queueManager == null) {
                    // A missing queue manager ends in an exception, not in an empty queue.
                    c7.j_2.g("queueManager");
                    throw null;
                }
                Set currentQueue = queueManager.getQueuedUsernames();
                // The famous list is cached as newline-separated usernames. Blank lines are
                // dropped, and a missing cache falls back to q6.u_2.e.
                String cached = f.O().getApplicationContext().getSharedPreferences("famous_accounts_cache", 0)
                        .getString("cached_usernames", null);
                Set famous;
                if (cached == null) {
                    famous = q6.u_2.e;
                } else {
                    Iterable lines = j7.k_2.p0(cached, String.valueOf('\n'));
                    ArrayList nonBlank = new ArrayList<>();
                    for (Object line : lines) {
                        if (!j7.k_2.m0((String) line)) {
                            nonBlank.add(line);
                        }
                    }
                    famous = q6.k_2.D0(nonBlank);
                }
                ArrayList visibleUsernames = new ArrayList<>(q6.m_2.f0(f.visibleUsers, 10));
                for (InstagramUser user : (Iterable<InstagramUser>) f.visibleUsers) {
                    visibleUsernames.add(user.getUsername());
                }
                ArrayList famousVisible = new ArrayList<>();
                int visibleCount = visibleUsernames.size();
                for (int i = 0; i < visibleCount; i++) {
                    Object username = visibleUsernames.get(i);
                    // Names are lowercased with Locale.ROOT before lookup, so the device locale
                    // cannot change the match, and the cached names are compared in lowercase.
                    String lower = ((String) username).toLowerCase(Locale.ROOT);
                    if (famous.contains(lower)) {
                        famousVisible.add(username);
                    }
                }
                // The current queue and the famous visible names are combined by q6.a0_2.f0 into
                // the set that the second pass filters against.
                Set candidates = q6.a0_2.f0(currentQueue, famousVisible);
                ArrayList visibleUsernames2 = new ArrayList<>(q6.m_2.f0(f.visibleUsers, 10));
                for (InstagramUser user : (Iterable<InstagramUser>) f.visibleUsers) {
                    visibleUsernames2.add(user.getUsername());
                }
                ArrayList famousUsernames = new ArrayList<>();
                int visibleCount2 = visibleUsernames2.size();
                // Walks the visible users again so the dialog lists matches in on-screen order.
                for (int i = 0; i < visibleCount2; i++) {
                    Object username = visibleUsernames2.get(i);
                    if (candidates.contains((String) username)) {
                        famousUsernames.add(username);
                    }
                }
                // If any name matches, a review dialog opens with every entry checked. Otherwise
                // all visible users are queued straight away.
                if (!famousUsernames.isEmpty()) {
                    List users = f.visibleUsers;
                    int count = famousUsernames.size();
                    boolean[] checked = new boolean[count];
                    for (int i = 0; i < count; i++) {
                        checked[i] = true;
                    } // every entry starts selected
                    CharSequence[] items = new CharSequence[count];
                    for (int i = 0; i < count; i++)
                        items[i] = "@" + famousUsernames.get(i);

                    Context ctx = f.O();
                    l5.b_2 builder = new l5.b_2(ctx);
                    g.d_2 p = (g.d_2)
                            builder.f;
                    builder.g(R.string.results_add_all_famous_title);
                    builder.d(R.string.results_add_all_famous_message_list);
                    p.n = items;
                    // The listener, p.r and the confirm listener all share the same checked array,
                    // so confirm sees the final choices.
                    p.v = new MultiChoiceListener(checked);
                    p.r = checked;
                    p.s = true;
                    builder.e(R.string.cancel);
                    builder.f(R.string.results_add_all_famous_confirm,
                            new ExcludeConfirmListener(f, famousUsernames, users, checked));
                    // The neutral button is labelled "deselect all". DialogShowListener gets the
                    // same array to act on.
                    p.k = p.a.getText(
                                    R.string.results_add_all_famous_deselect_all);
                    g.h dialog = builder.b();
                    dialog.setOnShowListener(new DialogShowListener(
                            dialog, f, checked, 0));
                    dialog.show();
                    return;
                }
                f.addAllToQueue(f.visibleUsers);
                return;
            }
            default:
                break;
        }
    }
}
