/*
 * Gathers several unrelated helpers behind one class whose int kind, fixed at construction,
 * chooses what construct and toString return. create inspects a TypeToken and picks how objects of
 * that type will be built, in a fixed order of checks: enum set or map, an accessible no-argument
 * constructor, a default collection or map, then an error message or a fallback. Some of the
 * defaults it picks are new ProfileHelper instances whose kind later selects TreeSet, ArrayList or
 * TreeMap in construct. The class also logs profile-installer results, reads package signatures,
 * positions a tab indicator between two tabs, and reads inset and color attributes from a style
 * resource.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.zentevo.analytics.data.model.InstagramUser;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import work.AvatarHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q6.Maps;
import q6.CollectionsUtils;
import q6.ListConstants;

import viewmodel.ValueFactory;
import l1.ProfileCallback;
import i6.ObjectConstructor;
import i6.ErrorAdapter;
import i6.EnumAdapterFactory;
import i6.ReflectionHelper;
import l6.Reflection;
import r4.AuthenticationCallback;
import a0.RunnableScheduler;
import m4.AnalysisRepositoryFactory;
import j4.OrderedFactory;
import o0.InsetsHelper;
import o5.DisplayUtils;
import x5.SizedView;
import z4.StyleAttrs;
import c7.Intrinsics;
import j7.StringUtils;
import j7.MatchResult;
import j7.Charsets;
import j7.Regex;
import i7.MatchSequence;
import i7.TransformedSequence;
import i7.FilteredIterator;
import i7.SequenceIterable;
import f3.MatchFunction;
import a5.MathUtils;

public class ProfileHelper implements ValueFactory, ObjectConstructor, ProfileCallback {

    /**
     * The tag for both installer logging callbacks.
     */
    private static final String TAG = "ProfileInstaller";

    public static ProfileHelper instance;

    /**
     * In construct, 5 gives a TreeSet, 6 an ArrayList and any other value a TreeMap; toString
     * changes only for 8. The View constructor fixes 13 and createFromStyle uses 3.
     */
    public final int kind;

    public ProfileHelper(int kind) {
        this.kind = kind;
    }

    /**
     * On API 30 and above this builds an InsetsHelper for the view, and below that an
     * AnalysisRepositoryFactory. Neither object is stored in a field.
     */
    public ProfileHelper(View view) {
        kind = 13;
        if (Build.VERSION.SDK_INT >= 30) {
            new InsetsHelper(view);
        } else {
            new AnalysisRepositoryFactory(view);
        }
    }

    /**
     * When tabLayout.H is false and the tab is a SizedView, returns a box of the content's size
     * centred on the tab, at least 24dp wide. For example, a tab from 100 to 300 across and 0 to
     * 48 down, with 30x20 content and 24dp = 48px, gives (176, 14, 224, 34). Otherwise it returns
     * the tab's own edges; a null tab gives an empty RectF.
     */
    public static RectF computeTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) return new RectF();

        if (!tabLayout.H && tab instanceof SizedView) {
            SizedView lt = (SizedView) tab;
            int contentWidth = lt.getContentWidth();
            int contentHeight = lt.getContentHeight();
            int minWidth = (int) DisplayUtils.dpToPx(lt.getContext(), 24);
            if (contentWidth < minWidth) contentWidth = minWidth;
            int centerX = (lt.getLeft() + lt.getRight()) / 2;
            int centerY = (lt.getTop() + lt.getBottom()) / 2;
            // Halves use integer division, so an odd width such as 31 yields a box 30 pixels wide.
            int left = centerX - contentWidth / 2;
            int top = centerY - contentHeight / 2;
            int right = centerX + contentWidth / 2;
            int bottom = contentHeight / 2 + centerY;
            return new RectF(left, top, right, bottom);
        }

        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Moves only the drawable's left and right edges, blending the two tabs' edges through
     * MathUtils.lerp with currentPos; the drawable's current top and bottom are kept.
     */
    public void setIndicatorBounds(TabLayout tabLayout, View currentFrom, View currentTo, float currentPos, Drawable dr) {
        RectF from = computeTabBounds(tabLayout, currentFrom);
        RectF to = computeTabBounds(tabLayout, currentTo);
        int left = MathUtils.lerp((int) from.left, currentPos, (int) to.left);
        int right = MathUtils.lerp((int) from.right, currentPos, (int) to.right);
        dr.setBounds(left, dr.getBounds().top, right, dr.getBounds().bottom);
    }

    @Override
    public String toString() {
        if (kind != 8) {
            return super.toString();
        }

        // Kind 8 prints as an empty map, "{}".
        return Collections.EMPTY_MAP.toString();
    }

    @Override
    public void onProfileCompressed() {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Code 9 and any code outside 1–11 log an empty message.
        String diagnosticKey;

        switch (resultCode) {
            case 1:
                diagnosticKey = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticKey = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticKey = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticKey = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticKey = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticKey = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticKey = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticKey = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticKey = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticKey = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                diagnosticKey = "";
                break;
        }

        // For codes 6, 7 and 8, data is cast to Throwable, so callers must pass a Throwable or
        // null for those codes or the cast throws.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e(TAG, diagnosticKey, (Throwable) data);
        } else {
            Log.d(TAG, diagnosticKey);
        }
    }

    /**
     * Throws NameNotFoundException when no installed package has this name.
     */
    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * The checks run in order and the first match wins, so a concrete collection with a
     * no-argument constructor is built through that constructor, not through a default collection
     * type.
     */
    public ObjectConstructor create(TypeToken token) {
        Type type = token.getType();
        Class rawType = token.getRawType();

        Map instanceCreators = Collections.EMPTY_MAP;
        if (instanceCreators.get(type) != null) {
            throw new ClassCastException();
        }
        if (instanceCreators.get(rawType) != null) {
            throw new ClassCastException();
        }

        // EnumSet | EnumMap
        if (EnumSet.class.isAssignableFrom(rawType)) {
            return new EnumAdapterFactory(type, 0);
        } else if (rawType == EnumMap.class) {
            return new EnumAdapterFactory(type, 1);
        }

        List reflectionFilters = Collections.EMPTY_LIST;
        ReflectionHelper.getFilterResult();

        // No-argument constructor of a concrete class
        ObjectConstructor constructor = null;
        // Interfaces also carry the abstract modifier, so interfaces and abstract classes skip
        // this block and go to the collection and map defaults.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor;
            try {
                // A class without a no-argument constructor leaves constructor null and falls
                // through to the defaults below.
                declaredConstructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }

            if (declaredConstructor != null) {
                var reporter = Reflection.reporter;
                String error;
                try {
                    // If making the constructor accessible throws, the exception is not passed on;
                    // its message is kept and returned inside an ErrorAdapter.
                    declaredConstructor.setAccessible(true);
                    error = null;
                } catch (Exception e) {
                    error = "Failed making constructor '" + Reflection.describe(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage();
                }

                if (error != null) {
                    constructor = new ErrorAdapter(error, 1);
                } else {
                    constructor = new RunnableScheduler(16, declaredConstructor);
                }
            }
        }

        if (constructor != null) {
            return constructor;
        } else {
            // Collection types
            if (Collection.class.isAssignableFrom(rawType)) {
                // SortedSet must be tested before Set because it is also a Set. SortedSet gets
                // kind 5 (TreeSet), and any other collection such as List gets kind 6 (ArrayList).
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    constructor = new ProfileHelper(5);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    constructor = new OrderedFactory(6);
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    constructor = new AnalysisRepositoryFactory(6);
                } else {
                    constructor = new ProfileHelper(6);
                }
            }

            // Map types
            else if (Map.class.isAssignableFrom(rawType)) {
                // The concurrent navigable check comes before ConcurrentMap for the same subtype
                // reason. For SortedMap, kind 7 gives a TreeMap. Map<Integer, X> goes to
                // OrderedFactory(8), while Map<String, X> or a raw Map goes to
                // AnalysisRepositoryFactory(8).
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    constructor = new OrderedFactory(7);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    constructor = new AnalysisRepositoryFactory(7);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    constructor = new ProfileHelper(7);
                } else if (type instanceof ParameterizedType
                        && !String.class.isAssignableFrom(
                        TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0])
                                .getRawType())) {
                    constructor = new OrderedFactory(8);
                } else {
                    constructor = new AnalysisRepositoryFactory(8);
                }
            }

            if (constructor != null) {
                return constructor;
            }

            // Reached only by types that are neither collections nor maps and got no constructor
            // above. Interfaces and abstract classes get an error message; other classes go to
            // RunnableScheduler with kind 15.
            String error = getInstantiationError(rawType);
            if (error != null) {
                return new ErrorAdapter(error, 0);
            } else {
                return new RunnableScheduler(15, rawType);
            }
        }
    }

    public static String getInstantiationError(Class type) {
        int modifiers = type.getModifiers();
        // Interfaces are tested first because they also report abstract, so they get the interface
        // message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can\'t be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(type.getName());
        } else if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can\'t be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    .concat(type.getName());
        } else {
            return null;
        }
    }

    public boolean isBlank(CharSequence sequence) {
        return false;
    }

    @Override
    public Object construct() {
        // Kind 7 and any kind other than 5 or 6 fall to the TreeMap branch.
        switch (kind) {
            case 5:
                return new TreeSet<>();
            case 6:
                return new ArrayList<>();
            default:
                return new TreeMap<>();
        }
    }

    public static ProfileHelper createFromStyle(Context context, int drawableStyleResId) {
        // A style id of 0 is rejected before any attribute is read.
        AvatarHelper.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", drawableStyleResId != 0);

        TypedArray avatarAttributes = context.obtainStyledAttributes(drawableStyleResId, StyleAttrs.CALENDAR_ITEM_STYLE);

        // Rect takes left, top, right, bottom, so attribute 0 becomes left, 2 top, 1 right and 3
        // bottom; missing attributes default to 0.
        Rect insets = new Rect(avatarAttributes.getDimensionPixelOffset(0, 0), avatarAttributes.getDimensionPixelOffset(2, 0), avatarAttributes.getDimensionPixelOffset(1, 0), avatarAttributes.getDimensionPixelOffset(3, 0));

        AuthenticationCallback.loadColorStateList(context, avatarAttributes, 4);

        AuthenticationCallback.loadColorStateList(context, avatarAttributes, 9);

        AuthenticationCallback.loadColorStateList(context, avatarAttributes, 7);

        avatarAttributes.getDimensionPixelSize(8, 0);

        ShapeModel.fromAttributes(context, avatarAttributes.getResourceId(5, 0), avatarAttributes.getResourceId(6, 0), new ShapeCallback(0)).build();

        // Recycling must come after the last read from the array.
        avatarAttributes.recycle();

        ProfileHelper profileHelper = new ProfileHelper(3);

        // The insets were copied into the Rect before recycling, so these checks do not read the
        // recycled array.
        AvatarHelper.validateDimension(insets.left);
        AvatarHelper.validateDimension(insets.top);
        AvatarHelper.validateDimension(insets.right);
        AvatarHelper.validateDimension(insets.bottom);

        return profileHelper;

    }
}
