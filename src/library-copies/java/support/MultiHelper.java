/*
 * Gives one class several unrelated roles, chosen by the constructor and recorded in type, with
 * the untyped data and extra slots holding whatever that role needs. The roles are: a key=value
 * string list rendered by toString; an int lookup array whose unset slots are -1, kept in step
 * with span items on insert and remove; a tag query over a work database; bottom-sheet inset
 * handling; posting operation states into a future; building a context component; font-result
 * dispatch; parallel int and float arrays; and EditText watcher setup. Each method casts data and
 * extra to the types its role expects, so calling a method that does not match the constructor
 * used throws ClassCastException.
 */
package support;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.e0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import components.ComponentConfig;
import components.ContextComponent;

import emoji.EditTextWatcher;
import emoji.WatcherEditableFactory;

import executors.CallbackExecutor;

import fonts.TypefaceResult;

import futures.ResultFuture;

import graphics.InsetValues;

import inject.ConstantProvider;
import inject.ValueProvider;

import insets.InsetsListener;
import insets.WindowInsetsData;

import layout.InitialPadding;
import layout.LayoutUtils;

import operation.FailureState;
import operation.OperationState;
import operation.SuccessState;
import operation.WorkOperation;

import recycler.PreferencesHolder;
import recycler.SpanItem;

import scheduling.RunnableScheduler;

import sheet.InsetsConfig;

import solver.GoalRow;
import solver.GoalVariable;

import storage.SqlQuery;

import tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiHelper implements WorkOperation, InsetsListener, ValueProvider {
   // selects which of the roles below this instance plays
   public final int type;
   /**
    * Primary object of the current role, such as the string list, the lookup array, the database,
    * the insets config or the posted-state holder.
    */
   public Object data;
   /**
    * Secondary object of the current role, such as the owner object, the span item list, the
    * initial padding, the future or the executor.
    */
   public Object extra;

   /**
    * Stores the three values as given, so the caller must pair data and extra with the methods it
    * will call.
    */
   public MultiHelper(Object data, int type, Object extra) {
      this.type = type;
      this.data = data;
      this.extra = extra;
   }
   
   /**
    * Needs data to be the list from the single-owner constructor; for example addKeyValue(3,
    * "count") appends "count=3", which toString later prints.
    */
   public void addKeyValue(Object value, String key) {
        ((ArrayList)this.data).add(key + "=" + value);
   }
   
      /**
       * Marks every lookup slot unset with -1 and drops the span item list; a null array is left
       * null.
       */
      public void clear() {
      int[] lookup = (int[])this.data;
      if (lookup != null) {
         Arrays.fill(lookup, -1);
      }

      this.extra = null;
   }
   
   /**
    * Makes index position valid in the lookup array. With no array and position 4, the length is
    * max(4, 10) + 1 = 11; with length 11 and position 30, the loop goes 11 → 22 → 44.
    */
   public void ensureCapacity(int position) {
        int[] current = (int[])this.data;
      if (current == null) {
         current = new int[Math.max(position, 10) + 1];
         this.data = current;
         Arrays.fill(current, -1);
      } else if (position >= current.length) {
         int newLength;
         // doubles the size until the position fits
         for(newLength = current.length; newLength <= position; newLength *= 2) {
         }

         int[] grown = new int[newLength];
         System.arraycopy(current, 0, grown, 0, current.length);
         this.data = grown;
         // Only the new tail is filled with -1, so the copied slots keep their values.
         Arrays.fill(grown, current.length, grown.length, -1);
      }

   }
   
    /**
     * Returns the tags of one work spec, each listed once because of DISTINCT; a null id is bound
     * as SQL NULL, and a null tag cell adds a null entry.
     */
    public ArrayList findTagsByWorkSpecId(String id) {
        WorkDatabase workDatabase = (WorkDatabase_Impl) this.data;
        String sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
        SqlQuery query = SqlQuery.acquire(sql, 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(id, 1);
        }
        workDatabase.b();
        Cursor cursor = workDatabase.m(query);
        try {
            // The list is presized to the row count, so it never needs to grow while reading.
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String tag = cursor.isNull(0) ? null : cursor.getString(0);
                tags.add(tag);
            }
            return tags;
        } finally {
            cursor.close();
            query.release();
        }
    }
	
	/**
	 * Records the top system inset on the behavior, then for each edge whose flag is set, sets
	 * that edge's padding to the initial padding plus the inset and sets the margin to the inset.
	 * The insets are returned unchanged, so they continue on to other listeners.
	 */
	@Override
    public WindowInsetsData applyWindowInsets(View view, WindowInsetsData windowInsets) {
        InsetsConfig config = (InsetsConfig) this.data;
        InitialPadding initialPadding = (InitialPadding) this.extra;
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        // Two inset sets are read by type mask; the second supplies only the bottom value stored
        // for gestures below.
        InsetValues systemInsets = windowInsets.impl.getInsets(519);
        InsetValues gestureInsets = windowInsets.impl.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) config.behavior;
        bottomSheetBehavior.w = systemInsets.top;
        int insetLeft = systemInsets.left;
        int insetRight = systemInsets.right;
        boolean isRtl = LayoutUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            paddingBottom = (bottomSheetBehavior.v = windowInsets.getSystemWindowInsetBottom()) + bottom;
        }
        if (bottomSheetBehavior.p) {
            // In right-to-left layout, start and end swap: with start 8, end 16 and insetLeft 24,
            // the left padding is 16 + 24 = 40 in RTL and 8 + 24 = 32 otherwise.
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (!isRtl ? end : start) + insetRight;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The flag stays true only if the left margin really changes; the right and top checks
        // then set it on their own changes.
        boolean marginsChanged = bottomSheetBehavior.s;
        int insetTop = systemInsets.top;
        if (marginsChanged && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
        } else {
            marginsChanged = false;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != insetTop) {
            marginLayoutParams.topMargin = insetTop;
            marginsChanged = true;
        }
        // Layout params are set again only when some margin changed, which avoids a needless
        // layout request.
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as the view already has it; only the left, right and bottom values
        // come from the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = config.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // The behavior method runs only when the bottom inset or the gesture value was just
        // stored.
        if (bottomSheetBehavior.o || handleGestureInsets) {
            bottomSheetBehavior.O();
        }
        return windowInsets;
    }

    // posts the state and completes the future on success or failure
    public void dispatchEvent(OperationState state) {
        ResultFuture future = (ResultFuture) this.extra;
        ((e0_2) this.data).f(state);
        if (state instanceof SuccessState) {
            future.set((SuccessState)state);
        } else if (state instanceof FailureState) {
            future.setException(((FailureState)state).throwable);
        }
    }

	   /**
	    * Opens count unset slots at position by shifting later entries right, then shifts span
	    * items at or after position up by count. For example, with length 11 and insertGap(2, 3),
	    * entries 2..7 move to 5..10, the last three fall off the end, and slots 2..4 become -1.
	    * Nothing happens when there is no array or position is past its end.
	    */
	   public void insertGap(int position, int count) {
      int[] lookup = (int[])this.data;
      if (lookup != null) {
         if (position < lookup.length) {
            int end = position + count;
            this.ensureCapacity(end);
            int[] grown = (int[])this.data;
            System.arraycopy(grown, position, grown, end, grown.length - position - count);
            Arrays.fill((int[])this.data, position, end, -1);
            List items = (ArrayList)this.extra;
            if (items != null) {
               for(int index = items.size() - 1; index >= 0; --index) {
                  SpanItem item = (SpanItem)((ArrayList)this.extra).get(index);
                  int itemPosition = item.position;
                  if (itemPosition >= position) {
                     item.position = itemPosition + count;
                  }
               }
            }

         }
      }
   }
   
   /**
    * Builds a new component on every call, from the context held by the constant provider in data
    * and the config from the holder in extra.
    */
   @Override
   public Object get() {
        ConstantProvider contextProvider = (ConstantProvider) this.data;
        Context context = (Context) contextProvider.instance;
        PreferencesHolder preferencesHolder = (PreferencesHolder) this.extra;
        return new ContextComponent(context, (ComponentConfig) preferencesHolder.get());
    }
	
			/**
			 * Undoes insertGap. With length 11 and removeGap(2, 3), entries 5..10 move to 2..7 and
			 * slots 8..10 become -1. Span items in [2, 5) are removed and those at 5 or later move
			 * down by 3. The walk runs backwards so removing an item does not skip the one after
			 * it.
			 */
			public void removeGap(int position, int count) {
      int[] lookup = (int[])this.data;
      if (lookup != null) {
         if (position < lookup.length) {
            int end = position + count;
            this.ensureCapacity(end);
            int[] grown = (int[])this.data;
            System.arraycopy(grown, end, grown, position, grown.length - position - count);
            grown = (int[])this.data;
            Arrays.fill(grown, grown.length - count, ((int[])this.data).length, -1);
            List items = (ArrayList)this.extra;
            if (items != null) {
               for(int index = items.size() - 1; index >= 0; --index) {
                  SpanItem item = (SpanItem)((ArrayList)this.extra).get(index);
                  int itemPosition = item.position;
                  if (itemPosition >= position) {
                     if (itemPosition < end) {
                        ((ArrayList)this.extra).remove(index);
                     } else {
                        item.position = itemPosition - count;
                     }
                  }
               }
            }

         }
      }
   }
   
   /**
    * A result code of zero posts the typeface to the callback; any other code is posted in its
    * place. Both go through the executor held in extra.
    */
   public void onFontRetrieved(TypefaceResult result) {
	   CallbackExecutor executor = (CallbackExecutor)this.extra;
	   RunnableScheduler callback = (RunnableScheduler)this.data;
	   int resultCode = result.resultCode;
	   if (resultCode == 0) {
		   executor.execute(new TaskRunnable(callback, 7, result.typeface));
	   } else {
		   executor.execute(new com.google.android.material.datepicker.g_2(callback, resultCode, 2));
	   }

   }

    /**
     * Type 4 prints the owner's simple class name and its entries, so owner class Foo with "x=1"
     * and "y=2" gives "Foo{x=1, y=2}". Type 7 prints the nine strength entries of data, then data
     * itself. Every other type falls back to Object's form.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.extra.getClass().getSimpleName()).append('{');
                ArrayList arrayList = (ArrayList) this.data;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
			case 7:
				String string = "[ ";
				if ((GoalVariable) this.data != null) {
					for (int i = 0; i < 9; i++) {
						string += ((GoalVariable) this.data).strengthVector[i] + " ";
					}
				}
				return string + "] " + ((GoalVariable) this.data);
            default:
                return super.toString();
        }
    }

    /**
     * The owner is used only for its class name in toString.
     */
    public MultiHelper(Object owner) {
        this.type = 4;
        this.extra = owner;
        this.data = new ArrayList<>();
    }

   /**
    * Type 0: data holds the database queried by findTagsByWorkSpecId.
    */
   public MultiHelper(WorkDatabase_Impl workDatabase) {
      this.type = 0;
      this.data = workDatabase;
	  this.extra = new DatabaseAdapter(workDatabase, 6);
      new DatabaseStatement(workDatabase, 20);
   }

   /**
    * Type 5 leaves both slots null. Any other type creates a state holder and a future and posts
    * the in-progress state at once, so the holder starts in that state while the future stays
    * pending.
    */
   public MultiHelper(int type) {
      this.type = type;
      switch(type) {
		case 5:
			return;
		default:
			this.data = new e0_2();
			this.extra = new ResultFuture();
			dispatchEvent(WorkOperation.IN_PROGRESS);
			return;
      }
   }

    /**
     * Type 7 keeps the row in extra and leaves data unset.
     */
    public MultiHelper(GoalRow row) {
        this.type = 7;
        this.extra = row;
    }

    /**
     * Pairs each index of the two lists, an Integer from the first and a Float from the second, so
     * the second list must be at least as long as the first.
     */
    public MultiHelper(ArrayList iconArray, ArrayList valueArray) {
        this.type = 1;
        int arrayLength = iconArray.size();
        this.data = new int[arrayLength];
        this.extra = new float[arrayLength];
        for (int i = 0; i < arrayLength; i++) {
            ((int[]) this.data)[i] = ((Integer) iconArray.get(i)).intValue();
            ((float[]) this.extra)[i] = ((Float) valueArray.get(i)).floatValue();
        }
    }
	   
	   /**
	    * Two values placed at fractions 0 and 1.
	    */
	   public MultiHelper(int first, int second) {
	      this.type = 1;
	      this.data = new int[]{first, second};
	      this.extra = new float[]{0.0F, 1.0F};
	   }

	   /**
	    * Three values evenly spaced at fractions 0, 0.5 and 1.
	    */
	   public MultiHelper(int first, int second, int third) {
	      this.type = 1;
	      this.data = new int[]{first, second, third};
	      this.extra = new float[]{0.0F, 0.5F, 1.0F};
	   }
	   
      /**
       * Type 8 attaches a text watcher to the field and installs one editable factory shared by
       * every field set up this way.
       */
      public MultiHelper(EditText editText) {
	      this.type = 8;
	      this.data = editText;
	      EditTextWatcher watcher = new EditTextWatcher(editText);
	      this.extra = watcher;
	      editText.addTextChangedListener(watcher);
	      if (WatcherEditableFactory.instance == null) {
	         // The null check is repeated under the lock, so two threads racing here still create
	         // only one factory.
	         synchronized(WatcherEditableFactory.LOCK) {
	            if (WatcherEditableFactory.instance == null) {
	               WatcherEditableFactory factory = new WatcherEditableFactory();

	               try {
	            	   // The class is looked up without being initialized; if the lookup fails,
	            	   // watcherClass stays unset and setup carries on.
	            	   WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
	               } catch (Throwable ignored) {
	                  // the watcher class is optional
	               }

	               WatcherEditableFactory.instance = factory;
	            }
	         }
	      }

	      editText.setEditableFactory(WatcherEditableFactory.instance);
   }
}
