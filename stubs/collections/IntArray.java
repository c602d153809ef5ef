// Part of the small game-framework replacement: a growable int list.
package collections;

import java.util.Arrays;

public class IntArray {
    public int[] items = new int[8];
    public int size;

    public void add(int value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }
}
