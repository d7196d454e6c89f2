/*
 * Lets a job reach its watching observer directly. The overrides keep the remembered observer in
 * step with Observable's own list and hold the same lock on this.
 */
package oracle.duma.util;

import java.util.Observable;
import java.util.Observer;

/**
 * An Observable that remembers the last IObserver added to it, so the observed job can ask that
 * observer whether it is still active.
 */
public class IObservable extends Observable
{
	private IObserver m_observer;

	@Override
	public synchronized void addObserver(Observer o)
	{
		super.addObserver(o);
		// Only IObserver instances are remembered; adding a plain Observer leaves the previous one
		// in place.
		if (o instanceof IObserver)
			m_observer = (IObserver) o;
	}

	@Override
	public synchronized void deleteObserver(Observer o)
	{
		super.deleteObserver(o);
		// Removing any other observer keeps the remembered one.
		if (o == m_observer)
			m_observer = null;
	}

	@Override
	public synchronized void deleteObservers()
	{
		super.deleteObservers();
		m_observer = null;
	}

	/**
	 * @return the observer that watches this job, or null when none is registered
	 */
	public synchronized IObserver getIObserver()
	{
		return m_observer;
	}
}
