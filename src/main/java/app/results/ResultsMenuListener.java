/*
 * Serves the results fragment in three roles: it receives the picked export document, it answers
 * pull to refresh, and it handles clicks in the popup menu. A picked URI is passed as a string
 * argument when navigating to the analysis screen. A refresh reloads the lists on the IO
 * dispatcher. Menu items, matched by plain integer ids, start a re-import prompt, a share-card
 * preview, an export-format sheet or a sort change. They can also queue the visible users, which
 * shows a review dialog first when any of them are in the cached famous list.
 */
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
import app.ui.UnfollowQueue;
import app.ui.actions.DialogActionListener;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.SetsKt;

/**
 * Handles the picked archive URI and the results menu actions.
 */
public final class ResultsMenuListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener {

    public final ResultsFragment fragment;

    public ResultsMenuListener(ResultsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onActivityResult(Object couldBeNull) {
        Uri uri = (Uri) couldBeNull;
        // A null result, as when the picker is closed without a choice, leaves the screen
        // unchanged.
        if (uri == null) return;
        ResultsFragment f = fragment;
        // A permission that can't be persisted doesn't stop the analysis
        try {
            // A persisted read grant keeps the document readable after the app restarts.
            f.requireContext().getContentResolver()
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }
        // The analysis destination receives the URI as a string under "zipUri".
        Bundle args = new Bundle();
        args.putString("zipUri", uri.toString());
        NavHostFragment
                .findNavController(f)
                .navigate(R.id.action_results_to_analysis, args, null);
    }

    /**
     * Pull to refresh reads the stored analysis and lists again in the current sort order, then
     * stops the spinner.
     */
    @Override
    public void onRefresh() {
        ResultsViewModel viewModel = fragment.getViewModel();
        // A sort order that was never set falls back to ALPHA.
        SortOrder sortOrder = (SortOrder) viewModel.sortOrderLive.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadListsCoroutine(viewModel, sortOrder == null ? SortOrder.ALPHA : sortOrder, null, 0));
        // The spinner stops right after the load is launched, not when it finishes. Nothing is
        // stopped when the fragment has no binding.
        if (fragment.binding != null) {
            fragment.binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every id, so even ids that handleMenuItem ignores count as handled.
        handleMenuItem(item);
        return true;
    }

    public void handleMenuItem(MenuItem item) {
        ResultsFragment f = fragment;
        // The cases match literal item ids 1 to 7, not resource ids.
        switch (item.getItemId()) {
            case 7:
                // 7 imports a new export: once confirmed, DialogActionListener 3 opens the zip picker.
                new MaterialAlertDialogBuilder(f.requireContext())
                        .setTitle(R.string.home_import_new)
                        .setMessage(R.string.lbl_results_reimport_body)
                        .setPositiveButton(R.string.ok, new DialogActionListener(3, f))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            // Case 1 opens the share-card preview, but only after an analysis exists.
            case 1: {
                AnalysisResult result = (AnalysisResult) f.getViewModel().analysisLive.getValue();
                if (result == null) {
                    break;
                }
                String[] labels = {f.getString(R.string.share_stat_following), f.getString(R.string.share_stat_not_following),
                        f.getString(R.string.share_stat_mutuals), f.getString(R.string.share_stat_not_followed),
                        f.getString(R.string.share_stat_reciprocity), f.getString(R.string.share_stat_trend)};
                // Index i matches labels[i]; the first three stats start checked and the last
                // three unchecked.
                boolean[] selected = {true, true, true, false, false, false};
                View preview = LayoutInflater.from(f.requireContext()).inflate(R.layout.dialog_share_preview, null);
                Context context = f.requireContext();
                Dialog previewDialog = new Dialog(context, R.style.Theme_ZenteVoAnalytics_TransparentDialog);
                previewDialog.setContentView(preview);
                Window window = previewDialog.getWindow();
                if (window != null) {
                    // The preview fills the screen over a transparent background.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                ViewGroup group = (ChipGroup) preview.findViewById(R.id.chipGroupStats);
                for (int i = 0; i < 6; i++) {
                    String label = labels[i];
                    boolean isSelected = selected[i];
                    // Each chip writes its checked state into selected[i]. The generate button
                    // below gets the same array, so it sees what the user last chose.
                    BooleanArraySetter toggle = new BooleanArraySetter(selected, i);
                    Chip chip = new Chip(f.requireContext(), null);
                    chip.setText(label);
                    chip.setCheckable(true);
                    chip.setChecked(isSelected);
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(f.requireContext(), R.color.chip_share_bg));
                    chip.setTextColor(ContextCompat.getColorStateList(f.requireContext(), R.color.chip_share_text));
                    chip.setChipStrokeColor(ContextCompat.getColorStateList(f.requireContext(), R.color.chip_share_stroke));
                    // The stroke is one density-independent pixel; for example, a density of 3.0
                    // gives a 3 px stroke.
                    chip.setChipStrokeWidth(chip.getResources().getDisplayMetrics().density * 1.0F);
                    chip.setOnCheckedChangeListener((button, isChecked) -> toggle.invoke(isChecked));
                    group.addView(chip);
                }
                preview.findViewById(R.id.btnClosePreview).setOnClickListener(new DismissClickListener(previewDialog, 2));
                preview.findViewById(R.id.btnDiscardCard).setOnClickListener(new DismissClickListener(previewDialog, 3));
                preview.findViewById(R.id.btnGenerateCard)
                        .setOnClickListener(new SelectAllListener(f, preview, result, selected));
                previewDialog.show();
                return;
            }
            case 2: {
                // An empty visible list shows a message instead of the export sheet.
                if (f.visibleUsers.isEmpty()) {
                    FrameLayout root = f.binding.root;
                    MotionUtils.showMessage(root,
                            f.getString(R.string.results_export_empty));
                    return;
                }

                // Theme for the export bottom sheet
                Context ctx = f.requireContext();
                TypedValue typedValue = new TypedValue();
                // Uses the current theme's bottom sheet theme when the attribute resolves, and the
                // light design sheet style when it doesn't.
                int themeResId = ctx.getTheme().resolveAttribute(
                        R.attr.bottomSheetDialogTheme, typedValue, true)
                        ? typedValue.resourceId
                        : R.style.Theme_Design_Light_BottomSheetDialog;
                BottomSheetDialog sheet = new BottomSheetDialog(ctx, themeResId);

                LayoutInflater inflater = f.getLayoutInflater();
                View sv = inflater.inflate(R.layout.bottom_sheet_export_format, null);
                sheet.setContentView(sv);
                if (sheet.getWindow() != null)
                    sheet.getWindow().setDimAmount(0.35f);

                // The TXT row builds its listener with mode 0 and the CSV row with mode 1. Both
                // get the sheet and the fragment.
                sv.findViewById(R.id.rowFormatTxt)
                        .setOnClickListener(new ExportClickListener(sheet, f, 0));

                sv.findViewById(R.id.rowFormatCsv)
                        .setOnClickListener(new ExportClickListener(sheet, f, 1));

                sheet.show();
                return;
            }
            case 3:
                // Cases 3 to 5 only set the sort order on the view model; any list reload is left
                // to the view model.
                f.getViewModel().setSortOrder(SortOrder.ALPHA);
                return;
            case 4:
                f.getViewModel().setSortOrder(SortOrder.DATE_NEWEST);
                return;
            case 5:
                f.getViewModel().setSortOrder(SortOrder.DATE_OLDEST);
                return;
            case 6: {
                // Case 6 queues the visible users, but famous names among them must be reviewed
                // first.
                if (f.visibleUsers.isEmpty()) {
                    FrameLayout root = f.binding.root;
                    MotionUtils.showMessage(root,
                            f.getString(R.string.results_export_empty));
                    return;
                }
                UnfollowQueue queueManager = f.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                Set currentQueue = queueManager.getQueuedUsernames();
                // The famous list is cached as newline-separated usernames. Blank lines are
                // dropped, and a missing cache falls back to an empty set.
                String cached = f.requireContext().getApplicationContext().getSharedPreferences("famous_accounts_cache", Context.MODE_PRIVATE)
                        .getString("cached_usernames", null);
                Set famous;
                if (cached == null) {
                    famous = SetsKt.emptySet();
                } else {
                    Iterable lines = StringsKt.split(cached, new String[]{String.valueOf('\n')}, false, 0);
                    ArrayList nonBlank = new ArrayList<>();
                    for (Object line : lines) {
                        if (!StringsKt.isBlank((String) line)) {
                            nonBlank.add(line);
                        }
                    }
                    famous = CollectionsKt.toSet(nonBlank);
                }
                ArrayList visibleUsernames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(f.visibleUsers, 10));
                for (InstagramUser user : (Iterable<InstagramUser>) f.visibleUsers) {
                    visibleUsernames.add(user.getUsername());
                }
                ArrayList famousVisible = new ArrayList<>();
                int visibleCount = visibleUsernames.size();
                for (int i = 0; i < visibleCount; i++) {
                    Object username = visibleUsernames.get(i);
                    // Names are lowercased with the root locale before lookup, so the cache must
                    // hold lowercase names. For example, visible "Alice" matches cached "alice",
                    // and the original "Alice" is what gets kept.
                    String lower = ((String) username).toLowerCase(Locale.ROOT);
                    if (famous.contains(lower)) {
                        famousVisible.add(username);
                    }
                }
                // Only the famous visible names go to review; names already queued are skipped by
                // addAllToQueue anyway.
                Set candidates = CollectionsKt.toSet(famousVisible);
                // The second pass keeps the order of the visible list. A name that appears twice
                // among the visible users appears twice in the result.
                ArrayList visibleUsernames2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(f.visibleUsers, 10));
                for (InstagramUser user : (Iterable<InstagramUser>) f.visibleUsers) {
                    visibleUsernames2.add(user.getUsername());
                }
                ArrayList famousUsernames = new ArrayList<>();
                int visibleCount2 = visibleUsernames2.size();
                for (int i = 0; i < visibleCount2; i++) {
                    Object username = visibleUsernames2.get(i);
                    if (candidates.contains((String) username)) {
                        famousUsernames.add(username);
                    }
                }
                // When no visible name is famous, all visible users are queued at once, with no
                // dialog.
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

                    Context ctx = f.requireContext();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctx);
                    builder.setTitle(R.string.results_add_all_famous_title);
                    // The listener, the select-all button and the confirm listener all share the same checked array,
                    // so confirm sees the final choices.
                    builder.setMultiChoiceItems(items, checked, new MultiChoiceListener(checked));
                    builder.setNegativeButton(R.string.cancel, null);
                    // The confirm listener gets the famous names, the full visible list and the
                    // checked array.
                    builder.setPositiveButton(R.string.results_add_all_famous_confirm,
                            new ExcludeConfirmListener(f, famousUsernames, users, checked));
                    builder.setNeutralButton(
                                    R.string.results_add_all_famous_deselect_all, null);
                    AlertDialog dialog = builder.create();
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
