// Stand-in for the host class rma.swing.list.RmaListModel (RMA swing library): a list and combo-box model, kept sorted when asked.
package rma.swing.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

public class RmaListModel<E> extends AbstractListModel<E> implements MutableComboBoxModel<E>
{
	private final boolean _sorted;
	private final List<E> _items = new ArrayList<>();
	private Object _selected;

	public RmaListModel(boolean sorted)
	{
		_sorted = sorted;
	}

	public RmaListModel(boolean sorted, Collection<? extends E> items)
	{
		this(sorted);
		if (items != null)
		{
			addAll(items);
		}
	}

	public RmaListModel(boolean sorted, E[] items)
	{
		this(sorted, items == null ? null : Arrays.asList(items));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void sort()
	{
		if (_sorted)
		{
			_items.sort((Comparator) (a, b) -> (a instanceof Comparable && b != null && a.getClass().isInstance(b))
				? ((Comparable) a).compareTo(b) : String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
		}
	}

	/** after items were added at the end: sorts and tells the listeners */
	private void added(int oldSize)
	{
		sort();
		if (_items.size() > oldSize)
		{
			fireIntervalAdded(this, oldSize, _items.size() - 1);
			fireContentsChanged(this, 0, _items.size() - 1);
		}
	}

	public void addAll(Collection<? extends E> items)
	{
		int n = _items.size();
		_items.addAll(items);
		added(n);
	}

	public void clear()
	{
		int n = _items.size();
		_items.clear();
		_selected = null;
		if (n > 0)
		{
			fireIntervalRemoved(this, 0, n - 1);
		}
	}

	public int size()
	{
		return _items.size();
	}

	public boolean isEmpty()
	{
		return _items.isEmpty();
	}

	public E get(int index)
	{
		return _items.get(index);
	}

	public E elementAt(int index)
	{
		return _items.get(index);
	}

	public boolean contains(Object o)
	{
		return _items.contains(o);
	}

	public List<E> getList()
	{
		return new ArrayList<>(_items);
	}

	@Override
	public int getSize()
	{
		return _items.size();
	}

	@Override
	public E getElementAt(int index)
	{
		return index >= 0 && index < _items.size() ? _items.get(index) : null;
	}

	@Override
	public void addElement(E item)
	{
		int n = _items.size();
		_items.add(item);
		added(n);
	}

	@Override
	public void removeElement(Object item)
	{
		int i = _items.indexOf(item);
		if (i >= 0)
		{
			_items.remove(i);
			if (item == _selected)
			{
				_selected = null;
			}
			fireIntervalRemoved(this, i, i);
		}
	}

	/** a sorted model puts the item in its sorted place */
	@Override
	public void insertElementAt(E item, int index)
	{
		if (_sorted)
		{
			addElement(item);
			return;
		}
		_items.add(index, item);
		fireIntervalAdded(this, index, index);
	}

	@Override
	public void removeElementAt(int index)
	{
		removeElement(_items.get(index));
	}

	@Override
	public void setSelectedItem(Object item)
	{
		_selected = item;
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public Object getSelectedItem()
	{
		return _selected;
	}
}
