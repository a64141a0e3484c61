package app.diskcache;

import app.tree.Node;

public final class LinkedNodePool {
    public int available;
    public int balance;
    public int modCount;
    public Object head;

    // Pushes the node onto the stack and links completed subtrees on top of it.
    public void put(Node it) {
        // All links are reset first, so a reused node carries no old tree into the stack.
        it.parent = null;
        it.left = null;
        it.right = null;
        it.height = 1;

        // Runs before and after the push. While slots remain and modCount is even, one slot is
        // spent: modCount and balance rise and available drops.
        if (available > 0 && (modCount & 1) == 0) {
            modCount++;
            available--;
            balance++;
        }
        it.parent = (Node) head;
        head = it;
        modCount++;

        if (available > 0 && (modCount & 1) == 0) {
            modCount++;
            available--;
            balance++;
        }

        // Runs once per trailing run of 1 bits in modCount, from the third bit up. For modCount 7
        // it runs with masks 4 and 8, then stops at 16.
        for (int mask = 4; (modCount & (mask - 1)) == mask - 1; mask *= 2) {
            // Balance 0 folds the top three stack nodes under the second. Balance 1 folds the top
            // two and resets the balance. Balance 2 only resets it. Stack nodes are linked through
            // parent; the topmost node becomes the right child.
            if (balance == 0) {
                Node rootNode = (Node) head;
                Node leftChild = rootNode.parent;
                Node leftChildLeft = leftChild.parent;
                leftChild.parent = leftChildLeft.parent;
                head = leftChild;
                leftChild.left = leftChildLeft;
                leftChild.right = rootNode;
                leftChild.height = rootNode.height + 1;
                leftChildLeft.parent = leftChild;
                rootNode.parent = leftChild;
            } else if (balance == 1) {
                Node rootNode = (Node) head;
                Node leftChild = rootNode.parent;
                head = leftChild;
                leftChild.right = rootNode;
                leftChild.height = rootNode.height + 1;
                rootNode.parent = leftChild;
                balance = 0;
            } else if (balance == 2) {
                balance = 0;
            }
        }
    }
}
