/*
 * Presents rows start (inclusive) to end (exclusive) of a shared Cursor as a read-only List,
 * building each element on demand through the CursorReader. Random access in get() and sequential
 * access through the inner CursorIterator both move the cursor and then call readModel() inside a
 * block synchronized on the cursor, so the move and the read cannot interleave with another thread
 * using the same cursor. Sublists share the cursor, so closing any of them ends reads for all.
 * Once closed, reads return null or report empty rather than throwing.
 */
package app.database;

import android.database.Cursor;

import java.io.Closeable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A List implementation whose items are built from a {@link Cursor CursorModelT}.
 *
 * <p>Only {@link #get(int)}, {@link #iterator()}, {@link #listIterator()}, {@link #size()},
 * {@link #isEmpty()}, {@link #toArray()}, {@link #toArray(Object[])} methods are supported.
 * This is NOT a generic List implementation.</p>
 *
 * @param <ModelT> The model type to construct.
 * */
public class CursorList<ModelT> implements List<ModelT>, Closeable {
    public static final String TAG = CursorList.class.getSimpleName();
    /**
     * Holds the row data and also serves as the lock for every read and for close().
     */
    public final Cursor cursor;
    public final CursorReader<ModelT> mapper;
    /**
     * Fixed at construction from end - start and never updated, so later changes to start or end
     * do not change size().
     */
    public final int size;
    /**
     * start and end are absolute cursor row positions, with end exclusive.
     */
    public int start;
    public int end;
    public boolean closed;

    public CursorList(Cursor cursor, CursorReader<ModelT> mapper, int start, int end) {
        this.cursor = cursor;
        this.mapper = mapper;
        this.start = start;
        this.end = end;
        // For example, start 2 and end 5 give size 3, covering rows 2, 3 and 4.
        size = this.end - start;
    }

    @Override
    public void add(int index, ModelT element) {
        // Unsupported operation
    }

    @Override
    public boolean add(ModelT modeltype) {
        // Unsupported operation
        return false;
    }

    @Override
    public boolean addAll(int index, Collection<? extends ModelT> c) {
        // Unsupported operation
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends ModelT> c) {
        // Unsupported operation
        return false;
    }

    @Override
    public void clear() {
        // Unsupported operation
    }

    @Override
    public void close() {
        synchronized(cursor) {
            // The closed flag belongs to this list only, so the cursor.isClosed() check also
            // catches a cursor closed through a sublist or elsewhere.
            if(closed || cursor.isClosed()) {
                return; // Don't close a cursor twice.
            }
            closed = true;
            cursor.close();
        }
    }

    @Override
    public boolean contains(Object o) {
        // Unsupported operation
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        // Unsupported operation
        return false;
    }

    @Override
    public ModelT get(int index) {
        synchronized(cursor) {
            if(closed || cursor.isClosed()) {
                return null;
            }
            // The index is relative to this list, while the message reports the whole cursor's row
            // count.
            if(index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("Can't get row " + index + ", cursor size " + cursor.getCount());
            }
            // Shifts by start to reach the absolute row: with start 2, get(0) reads row 2.
            cursor.moveToPosition(index + start);
            return mapper.readModel();
        }
    }

    @Override
    public int indexOf(Object o) {
        // Unsupported operation
        return -1;
    }

    @Override
    public boolean isEmpty() {
        synchronized(cursor) {
            // A closed list reports empty even when size is non-zero.
            if(closed || cursor.isClosed()) {
                return true;
            }
            return size == 0;
        }
    }

    @Override
    public Iterator<ModelT> iterator() {
        return new CursorIterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        // Unsupported operation
        return -1;
    }

    @Override
    public ListIterator<ModelT> listIterator() {
        return new CursorIterator();
    }

    @Override
    public ListIterator<ModelT> listIterator(int index) {
        return new CursorIterator();
    }

    @Override
    public ModelT remove(int index) {
        // Unsupported operation
        return null;
    }

    @Override
    public boolean remove(Object o) {
        // Unsupported operation
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // Unsupported operation
        return false;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // Unsupported operation
        return false;
    }

    @Override
    public ModelT set(int index, ModelT element) {
        // Unsupported operation
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public List<ModelT> subList(int fromIndex, int toIndex) {
        // Returns this list when the bounds equal its own start and end. Otherwise the new list
        // shares this cursor and mapper and uses fromIndex and toIndex as its own start and end.
        if(fromIndex == start && toIndex == end) {
            return this;
        }
        return new CursorList<ModelT>(cursor, mapper, fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        // If the cursor is closed, the iterator yields nothing and every slot stays null.
        Object[] arr = new Object[size];
        Iterator<ModelT> it = new CursorIterator();
        int i = 0;
        while(it.hasNext()) {
            arr[i] = it.next();
            i++;
        }
        return arr;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] toArray(T[] array) {
        if(size > array.length) {
            // Make a new array with the specified type. The new array must be the same length as this CursorList
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        Iterator<ModelT> it = new CursorIterator();
        int i = 0;
        while(it.hasNext()) {
            array[i] = (T) it.next();
            i++;
        }
        // Marks the end of the data when the caller's array is longer. For example, size 3 with an
        // array of length 5 sets index 3 to null and leaves index 4 untouched.
        if(i < array.length) {
            array[i] = null;
        }

        return array;
    }

    private class CursorIterator implements ListIterator<ModelT> {
        /**
         * Holds the absolute row last returned by next(); start - 1 means nothing has been read
         * yet.
         */
        public int position = start - 1;

        @Override
        public void add(ModelT object) {
            // Unsupported operation
        }

        @Override
        public boolean hasNext() {
            synchronized(cursor) {
                if(closed || cursor.isClosed()) {
                    return false;
                }
                // With start 2 and end 5, next() yields rows 2, 3 and 4, then hasNext() returns
                // false.
                return position + 1 < end;
            }
        }

        @Override
        public boolean hasPrevious() {
            return position >= start;
        }

        @Override
        public ModelT next() {
            synchronized(cursor) {
                if(closed || cursor.isClosed()) {
                    return null;
                }

                if(position + 1 >= end) {
                    throw new IndexOutOfBoundsException();
                }
                // The position is advanced before moving the cursor, so it always names the row
                // just read.
                position++;
                cursor.moveToPosition(position);
                return mapper.readModel();
            }
        }

        @Override
        public int nextIndex() {
            // Returns an absolute cursor row, not an index relative to this list.
            return position + 1;
        }

        @Override
        public ModelT previous() {
            synchronized(cursor) {
                if(closed || cursor.isClosed()) {
                    return null;
                }
                if(position < start) {
                    throw new IndexOutOfBoundsException();
                }
                // Reads the current row, then steps back, so a next() right after previous()
                // returns the same element again.
                cursor.moveToPosition(position);
                ModelT model = mapper.readModel();
                position--;
                return model;
            }
        }

        @Override
        public int previousIndex() {
            return position;
        }

        @Override
        public void remove() {
            // Unsupported operation
        }

        @Override
        public void set(ModelT object) {
            // Unsupported operation
        }
    }
}
