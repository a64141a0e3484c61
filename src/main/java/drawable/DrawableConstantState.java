/*
 * Holds the shared, copyable state of a ContainerDrawable: its child drawables, the state set
 * matched against each child, cached padding, size and opacity results, and tint and color filter
 * settings. A state built from an existing one keeps a ConstantState for each child that has one
 * in delayedStates. It turns those into drawables only when getChild or createAllDrawables first
 * needs them. addChild appends a child and clears the cached flags, so results that depend on
 * children are worked out again. Both newDrawable overloads make a ContainerDrawable that shares
 * this state.
 */
package drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import collections.HolderCache;
import collections.LookupCache;
import compat.DrawableThemes;
import compat.DrawableTinting;

public final class DrawableConstantState extends Drawable.ConstantState {
	/**
	 * Owner set as the callback on every child that is added or created, so the children report
	 * back to the container.
	 */
	public final ContainerDrawable callback;
	public int changingConfigurations;
	public int baseChangingConfigurations;
	public boolean variablePadding = false;
	public Drawable[] drawables;
	public int tint;
	/**
	 * Maps a child index to the ConstantState of a child not yet created; it is set to null once
	 * no such entries remain.
	 */
	public SparseArray delayedStates;
	public boolean hasPadding;
	public Rect padding;
	public int numChildren;
	public boolean checkedConstantState;
	public boolean canConstantState;
	public boolean checkedOpacity;
	public int opacity;
	public boolean checkedStatefulChild;
	public boolean hasConstantSize;
	public int minimumWidth;
	public int minimumHeight;
	public boolean constantSize = false;
	public boolean dither = true;
	public int intrinsicWidth;
	public int intrinsicHeight;
	public boolean autoMirrored;
	public boolean hasTintMode;
	public PorterDuff.Mode tintMode;
	public boolean hasTint;
	public ColorStateList tintList;
	public boolean hasColorFilter;
	public ColorFilter colorFilter;
	public int exitFadeDuration = 0;
	public int enterFadeDuration = 0;
	public Resources resources;
	public int densityDpi;
	/**
	 * Parallel to drawables: row i is the state set that selects child i.
	 */
	public int[][] stateSets;
	public LookupCache lookupCache;
	public HolderCache holderCache;
	
	/**
	 * Resources fall back to those of other. Density is taken from resources, else from other,
	 * else 160; for example, null resources with an other at density 0 give 160.
	 */
	public DrawableConstantState(DrawableConstantState other, ContainerDrawable owner, Resources resources) {
		Resources resources2;
		this.callback = owner;
		if (resources != null) {
			resources2 = resources;
		} else {
			resources2 = other != null ? other.resources : null;
		}
		this.resources = resources2;
		int density = 0;
		if (other != null) {
			density = other.densityDpi;
		}
		if (resources != null) {
			density = resources.getDisplayMetrics().densityDpi;
		}
		if (density == 0) {
			density = 160;
		}
		this.densityDpi = density;
		if (other != null) {
			this.baseChangingConfigurations = other.baseChangingConfigurations;
			this.changingConfigurations = other.changingConfigurations;
			this.checkedConstantState = true;
			this.canConstantState = true;
			this.variablePadding = other.variablePadding;
			this.constantSize = other.constantSize;
			this.dither = other.dither;
			this.tint = other.tint;
			this.enterFadeDuration = other.enterFadeDuration;
			this.exitFadeDuration = other.exitFadeDuration;
			this.autoMirrored = other.autoMirrored;
			this.colorFilter = other.colorFilter;
			this.hasColorFilter = other.hasColorFilter;
			this.tintList = other.tintList;
			this.tintMode = other.tintMode;
			this.hasTint = other.hasTint;
			this.hasTintMode = other.hasTintMode;
			// Padding and size results only hold at the density they were measured at, so they are
			// copied only when it is unchanged; an other at 320 copied with resources at 480
			// leaves both to be recomputed.
			if (other.densityDpi == this.densityDpi) {
				if (other.hasPadding) {
					this.padding = other.padding != null ? new Rect(other.padding) : null;
					this.hasPadding = true;
				}
				if (other.hasConstantSize) {
					this.intrinsicWidth = other.intrinsicWidth;
					this.intrinsicHeight = other.intrinsicHeight;
					this.minimumWidth = other.minimumWidth;
					this.minimumHeight = other.minimumHeight;
					this.hasConstantSize = true;
				}
			}
			if (other.checkedOpacity) {
				this.opacity = other.opacity;
				this.checkedOpacity = true;
			}
			if (other.checkedStatefulChild) {
				this.checkedStatefulChild = true;
			}
			// Children with a ConstantState are queued to be rebuilt with this state's resources,
			// and only those without one are shared as the same Drawable object.
			Drawable[] otherDrawables = other.drawables;
			this.drawables = new Drawable[otherDrawables.length];
			this.numChildren = other.numChildren;
			// Cloning the other's queue keeps the children it had not created yet; without one, a
			// new map sized to the child count is used.
			SparseArray otherStates = other.delayedStates;
			if (otherStates != null) {
				this.delayedStates = otherStates.clone();
			} else {
				this.delayedStates = new SparseArray(this.numChildren);
			}
			int count = this.numChildren;
			for (int i = 0; i < count; i++) {
				Drawable drawable = otherDrawables[i];
				if (drawable != null) {
					Drawable.ConstantState constantState = drawable.getConstantState();
					if (constantState != null) {
						this.delayedStates.put(i, constantState);
					} else {
						this.drawables[i] = otherDrawables[i];
					}
				}
			}
		} else {
			// A fresh state starts with room for 10 children and no entries.
			this.drawables = new Drawable[10];
			this.numChildren = 0;
		}
		if (other != null) {
			// stateSets, lookupCache and holderCache are shared with other by reference, not
			// copied.
			this.stateSets = other.stateSets;
		} else {
			this.stateSets = new int[this.drawables.length][];
		}
		if (other != null) {
			this.lookupCache = other.lookupCache;
			this.holderCache = other.holderCache;
			return;
		}
		this.lookupCache = new LookupCache();
		this.holderCache = new HolderCache();
	}
	
	/**
	 * Stores drawable at the next free index and returns that index. When full, drawables and
	 * stateSets both grow by 10 slots, e.g. adding an 11th child to 10 makes both arrays length
	 * 20.
	 */
	public final int addChild(Drawable drawable) {
		int index = this.numChildren;
		if (index >= this.drawables.length) {
			int newSize = index + 10;
			Drawable[] newDrawables = new Drawable[newSize];
			Drawable[] oldDrawables = this.drawables;
			if (oldDrawables != null) {
				System.arraycopy(oldDrawables, 0, newDrawables, 0, index);
			}
			this.drawables = newDrawables;
			int[][] newStateSets = new int[newSize][];
			// stateSets grows together with drawables so that each child index stays valid in both
			// arrays.
			System.arraycopy(this.stateSets, 0, newStateSets, 0, index);
			this.stateSets = newStateSets;
		}
		// The child is mutated, hidden and given the owner callback before it is stored.
		drawable.mutate();
		drawable.setVisible(false, true);
		drawable.setCallback(this.callback);
		this.drawables[index] = drawable;
		this.numChildren++;
		this.changingConfigurations |= drawable.getChangingConfigurations();
		// Cached opacity, padding, size and stateful results no longer cover the new child, so
		// their flags are cleared.
		this.checkedStatefulChild = false;
		this.checkedOpacity = false;
		this.padding = null;
		this.hasPadding = false;
		this.hasConstantSize = false;
		this.checkedConstantState = false;
		return index;
	}
	
	/**
	 * Creates every queued child first, since the loop calls methods on each one. It then keeps
	 * the largest intrinsic and minimum width and height over all children. With no children, the
	 * intrinsic sizes stay -1 and the minimum sizes stay 0.
	 */
	public final void computeConstantSize() {
		this.hasConstantSize = true;
		createAllDrawables();
		int count = this.numChildren;
		Drawable[] children = this.drawables;
		this.minimumHeight = 0;
		this.minimumWidth = 0;
		this.intrinsicHeight = -1;
		this.intrinsicWidth = -1;
		for (int i = 0; i < count; i++) {
			Drawable drawable = children[i];
			int childIntrinsicWidth = drawable.getIntrinsicWidth();
			if (childIntrinsicWidth > this.intrinsicWidth) {
				this.intrinsicWidth = childIntrinsicWidth;
			}
			int childIntrinsicHeight = drawable.getIntrinsicHeight();
			if (childIntrinsicHeight > this.intrinsicHeight) {
				this.intrinsicHeight = childIntrinsicHeight;
			}
			int childMinimumWidth = drawable.getMinimumWidth();
			if (childMinimumWidth > this.minimumWidth) {
				this.minimumWidth = childMinimumWidth;
			}
			int childMinimumHeight = drawable.getMinimumHeight();
			if (childMinimumHeight > this.minimumHeight) {
				this.minimumHeight = childMinimumHeight;
			}
		}
	}
	
	/**
	 * Builds each queued child from its ConstantState with this state's resources, then applies
	 * the tint, mutates it and sets the owner callback, the same steps getChild takes for a single
	 * child.
	 */
	public final void createAllDrawables() {
		SparseArray states = this.delayedStates;
		if (states != null) {
			int size = states.size();
			for (int i = 0; i < size; i++) {
				int keyAt = this.delayedStates.keyAt(i);
				Drawable.ConstantState constantState = (Drawable.ConstantState) this.delayedStates.valueAt(i);
				Drawable created = constantState.newDrawable(this.resources);
				DrawableTinting.applyTint(created, this.tint);
				Drawable child = created.mutate();
				child.setCallback(this.callback);
				this.drawables[keyAt] = child;
			}
			// A null queue tells getChild that no more children are waiting to be created.
			this.delayedStates = null;
		}
	}
	
	@Override
	public final int getChangingConfigurations() {
		return this.changingConfigurations | this.baseChangingConfigurations;
	}
	
	@Override
	public final Drawable newDrawable() {
		return new ContainerDrawable(this, (Resources) null);
	}
	
	@Override
	public final Drawable newDrawable(Resources resources) {
		return new ContainerDrawable(this, resources);
	}
	
	/**
	 * True if any child can take a theme; queued children are asked through their ConstantState,
	 * so they are not created just for this check.
	 */
	@Override
	public final boolean canApplyTheme() {
		int count = this.numChildren;
		Drawable[] children = this.drawables;
		for (int i = 0; i < count; i++) {
			Drawable drawable = children[i];
			if (drawable != null) {
				if (DrawableThemes.canApplyTheme(drawable)) {
					return true;
				}
			} else {
				Drawable.ConstantState constantState = (Drawable.ConstantState) this.delayedStates.get(i);
				if (constantState != null && constantState.canApplyTheme()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the first child index whose stored state set matches under StateSet.stateSetMatches,
	 * so the earlier added child wins when several match; -1 if none does.
	 */
	public final int indexOfStateSet(int[] stateSet) {
		int[][] sets = this.stateSets;
		int count = this.numChildren;
		for (int i = 0; i < count; i++) {
			if (StateSet.stateSetMatches(sets[i], stateSet)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the child at index, creating it from its queued ConstantState if needed and removing
	 * only that entry from the queue; returns null when the slot is empty and nothing is queued
	 * for it.
	 */
	public final Drawable getChild(int index) {
		Drawable drawable = this.drawables[index];
		if (drawable != null) {
			return drawable;
		}
		SparseArray states = this.delayedStates;
		if (states != null) {
			int indexOfKey = states.indexOfKey(index);
			if (indexOfKey >= 0) {
				Drawable created = ((Drawable.ConstantState) this.delayedStates.valueAt(indexOfKey)).newDrawable(this.resources);
				DrawableTinting.applyTint(created, this.tint);
				Drawable child = created.mutate();
				child.setCallback(this.callback);
				this.drawables[index] = child;
				this.delayedStates.removeAt(indexOfKey);
				// Taking the last entry leaves the queue null, the same marker createAllDrawables
				// leaves.
				if (this.delayedStates.size() == 0) {
					this.delayedStates = null;
				}
				return child;
			}
		}
		return null;
	}
}
