package app.citymanager;

import app.model.CityInfo;

import java.util.ArrayList;

/**
 * A node in the city hierarchy tree; holds its child nodes and all cities beneath it.
 */
public final class CityTreeNode {
    /**
     * May be null for the root. Children must have non-null names, because findOrAddChild calls
     * equals on them.
     */
    public final String name;
    /**
     * The root is level 0, and each child is one level deeper than its parent.
     */
    public final int level;
    /**
     * Holds every city in this node's subtree, not only the cities placed directly here.
     */
    public final ArrayList<CityInfo> items = new ArrayList<>();
    public final ArrayList<CityTreeNode> children = new ArrayList<>();

    public CityTreeNode(String name, int level) {
        this.name = name;
        this.level = level;
    }

    /**
     * Looks up a child by exact name, adding one if none exists. Repeated names return the same
     * node, so names stay unique among siblings. The search is linear in the number of children.
     */
    public final CityTreeNode findOrAddChild(String name) {
        for (CityTreeNode child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }
        CityTreeNode child = new CityTreeNode(name, level + 1);
        children.add(child);
        return child;
    }
}
