/*
 * Every List method goes to the list in the public field. The wrapper shares that list's contents
 * rather than copying them, along with its bounds checks and exceptions. Subclasses can override
 * chosen methods and inherit the rest.
 */
package app.wrap;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListWrapper<T> implements List<T> {
    /**
     * Mutable public field. Reassigning it makes all later calls act on the new list.
     */
    public List<T> list;

    public ListWrapper(List<T> list) {
        this.list = list;
    }

    public void add(int location, T object) {
        list.add(location, object);
    }

    public boolean add(T object) {
        return list.add(object);
    }

    public boolean addAll(int location, Collection<? extends T> collection) {
        return list.addAll(location, collection);
    }

    public boolean addAll(Collection<? extends T> collection) {
        return list.addAll(collection);
    }

    public void clear() {
        list.clear();
    }

    public boolean contains(Object object) {
        return list.contains(object);
    }

    public boolean containsAll(Collection<?> collection) {
        return list.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hash come from the wrapped list. A wrapper therefore equals a plain List
        // with the same elements in the same order, and hashes the same as that list.
        return list.equals(object);
    }

    public T get(int location) {
        return list.get(location);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    public int indexOf(Object object) {
        return list.indexOf(object);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public Iterator<T> iterator() {
        // Iterators and views come from the wrapped list, so removals through them bypass any
        // remove override in a subclass.
        return list.iterator();
    }

    public int lastIndexOf(Object object) {
        return list.lastIndexOf(object);
    }

    public ListIterator<T> listIterator() {
        return list.listIterator();
    }

    public ListIterator<T> listIterator(int location) {
        return list.listIterator(location);
    }

    public T remove(int location) {
        return list.remove(location);
    }

    public boolean remove(Object object) {
        return list.remove(object);
    }

    public boolean removeAll(Collection<?> collection) {
        return list.removeAll(collection);
    }

    public boolean retainAll(Collection<?> collection) {
        return list.retainAll(collection);
    }

    public T set(int location, T object) {
        return list.set(location, object);
    }

    public int size() {
        return list.size();
    }

    public List<T> subList(int start, int end) {
        // Returns a view of the wrapped list, not another wrapper, so changes to the sublist write
        // through to the wrapped list.
        return list.subList(start, end);
    }

    public Object[] toArray() {
        return list.toArray();
    }

    public <T1> T1[] toArray(T1[] array) {
        // Follows the List contract: it fills the given array when that is large enough, and
        // otherwise returns a new array of the same runtime type.
        return list.toArray(array);
    }
}
