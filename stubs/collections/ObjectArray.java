// Part of the small game-framework replacement: a growable list whose iterator may remove mid-loop.
package collections;

import java.util.Arrays;
import java.util.Iterator;

public class ObjectArray<T> {
    Object[] items = new Object[16];
    public int size;

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        return (T) items[index];
    }

    public ArrayIterator<T> iterator() {
        return new ArrayIterator<>(this);
    }

    public static class ArrayIterator<T> implements Iterator<T> {
        final ObjectArray<T> array;
        int index;

        ArrayIterator(ObjectArray<T> array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.size;
        }

        @Override
        public T next() {
            return array.get(index++);
        }

        // Removes the element next() returned last; the loop goes on with the one after it.
        @Override
        public void remove() {
            index--;
            System.arraycopy(array.items, index + 1, array.items, index, array.size - index - 1);
            array.items[--array.size] = null;
        }
    }
}
