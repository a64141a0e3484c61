/*
 * Base for one member of a ScrollLinkGroup. A subclass reports its own view's position through
 * setProgress and its drag state through setDragging. The group's other members are moved through
 * scrollToProgress. The group's activeLinker, set by the first member to start dragging, decides
 * whose progress is pushed to all the others.
 */
package app.tab.indicator;

import java.util.HashMap;
import java.util.HashSet;

/** One view in a {@link ScrollLinkGroup}; reports its progress and follows the others'. */
public abstract class ScrollLinker {

    public boolean dragging = false;

    public final ScrollLinkGroup group;
    public float progress;

    /** While set, progress and drag changes are not passed on to the group. */
    public boolean locked = false;

    public ScrollLinker(ScrollLinkGroup scrollLinkGroup) {
        this.group = scrollLinkGroup;
    }

    public abstract void scrollToProgress(float f);

    public abstract void detach();

    public final void setProgress(float f) {
        this.progress = f;
        if (!this.locked) {
            ScrollLinkGroup scrollLinkGroup = this.group;
            ScrollLinker activeLinker = scrollLinkGroup.activeLinker;
            HashMap linkers = scrollLinkGroup.linkers;
            // Without an active linker, only bring along the views still at the start.
            if (activeLinker == null && f != 0.0f) {
                // Iterates over a copy of the group's members, so changes to the map during
                // scrollToProgress callbacks do not disturb the loop.
                for (ScrollLinker other : (HashSet<ScrollLinker>) new HashSet(linkers.values())) {
                    if (other != this && other.progress == 0.0f) {
                        other.scrollToProgress(f);
                    }
                }
            }
            // Cannot run together with the branch above, which requires that no linker is active.
            if (this == scrollLinkGroup.activeLinker) {
                for (ScrollLinker other : (HashSet<ScrollLinker>) new HashSet(linkers.values())) {
                    if (other != this) {
                        other.scrollToProgress(f);
                    }
                }
            }
        }
    }

    public final void setDragging(boolean dragging) {
        if (!this.locked && dragging != this.dragging) {
            this.dragging = dragging;
            ScrollLinkGroup scrollLinkGroup = this.group;
            if (dragging) {
                // A linker that starts dragging while another is active records its own flag but
                // does not take over.
                if (scrollLinkGroup.activeLinker == null) {
                    scrollLinkGroup.activeLinker = this;
                    return;
                }
            } else if (scrollLinkGroup.activeLinker == this) {
                scrollLinkGroup.activeLinker = null;
            }
        }
    }
}
