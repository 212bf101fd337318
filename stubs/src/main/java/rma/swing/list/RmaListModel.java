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

	private void changed()
	{
		sort();
		fireContentsChanged(this, -1, -1);
	}

	public void addAll(Collection<? extends E> items)
	{
		_items.addAll(items);
		changed();
	}

	public void clear()
	{
		_items.clear();
		_selected = null;
		changed();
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

	public int indexOf(Object o)
	{
		return _items.indexOf(o);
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
		_items.add(item);
		changed();
	}

	@Override
	public void removeElement(Object item)
	{
		if (_items.remove(item))
		{
			if (item == _selected)
			{
				_selected = null;
			}
			changed();
		}
	}

	@Override
	public void insertElementAt(E item, int index)
	{
		_items.add(index, item);
		changed();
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
