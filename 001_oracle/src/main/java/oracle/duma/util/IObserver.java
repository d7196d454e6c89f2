/*
 * An Observer that also reports, through isActive, whether the job it watches should keep going.
 */
package oracle.duma.util;

import java.util.Observer;

/**
 * An observer of a long running job. The job asks isActive before each step and stops once the
 * observer is no longer active, for example after the user cancelled.
 */
public interface IObserver extends Observer
{
  boolean isActive();
}
