package oracle.adf.share.mt.util;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.platform.mt.MTHelper;
import oracle.adf.share.platform.mt.Tenant;
import oracle.adf.share.platform.mt.TenantContext;
import oracle.adf.share.platform.mt.TenantContextFactory;

/*
 * A multitenancy aware value store
 */
public class MultiTenantStorage<T>
{
    private static final Logger logger = Logger.getLogger(MultiTenantStorage.class.getName());

    // The storage object.
    private final ValueStorage<T> valueStorage;

    public MultiTenantStorage()
    {
        // The storage kind is fixed when the object is built, so later changes to the multitenancy
        // flag do not affect an existing instance.
        this.valueStorage = MTHelper.getMultitenancyEnabled() ? new MultiValueStorage<T>() : new SingleValueStorage<T>();
    }

    public T get()
    {
        return valueStorage.getValue(this);
    }

    public T set(T newValue)
    {
        return valueStorage.setValue(newValue, this);
    }

    public T remove()
    {
        return valueStorage.removeValue();
    }

    /**
     * Override to supply a default. It runs every time a holder is made from null, including
     * set(null), so it may run more than once per key.
     */
    protected T initialValue()
    {
        return null;
    }

    /* Base interface for the value storage */
    interface ValueStorage<T>
    {
        T getValue(MultiTenantStorage<T> storage);

        T setValue(T newValue, MultiTenantStorage<T> storage);

        T removeValue();

    }

    /* Implementation: just a single value */
    private static final class SingleValueStorage<T> implements ValueStorage<T>
    {
        private volatile Holder<T> holder;
        private static AtomicReferenceFieldUpdater<SingleValueStorage, Holder> holderUpdater;

        static
        {
            holderUpdater = AtomicReferenceFieldUpdater.newUpdater(
                    SingleValueStorage.class, Holder.class, "holder");
        }

        public T getValue(MultiTenantStorage<T> mts)
        {
            // Lazy creation by compare-and-set. If another thread installed a holder first, the
            // CAS fails and that holder is read instead.
            if (holder == null)
                holderUpdater.compareAndSet(this, null, mts.newHolder(null));

            // A remove between the CAS and this read leaves the field null, and then null is
            // returned.
            return holder != null ? holder.getValue() : null;
        }

        public T setValue(T newValue, MultiTenantStorage<T> mts)
        {
            // Always replaces the holder. The returned value is the previous one, or null if none
            // existed.
            Holder<T> prev = holderUpdater.getAndSet(this, mts.newHolder(newValue));

            return prev != null ? prev.getValue() : null;
        }

        public T removeValue()
        {
            // After removal, the next get builds a fresh holder from initialValue().
            Holder<T> prev = holderUpdater.getAndSet(this, null);

            return prev != null ? prev.getValue() : null;
        }
    }

    /* Implementation: a separate value for every service or tenant */
    private static final class MultiValueStorage<T> implements ValueStorage<T>
    {
        // The amount of initial entries in the mtHolders
        private static final int INITIAL_HOLDERS_SIZE = 4;

        // the actual storage, keyed by service UUID or tenant id
        private ConcurrentHashMap<Object, Holder<T>> mtHolders;

        {
            mtHolders = new ConcurrentHashMap<Object, Holder<T>>(INITIAL_HOLDERS_SIZE);
        }

        public T getValue(MultiTenantStorage<T> mts)
        {
            Object key = getStripingKey();

            Holder<T> h = mtHolders.get(key);

            if (h == null)
            {
                // initial value is tenant specific - so we can not have it pregenerated.
                // If another thread registered a holder first, use that one.
                h = mts.newHolder(null);
                // putIfAbsent keeps exactly one holder per key. A losing thread's holder and its
                // initial value are dropped.
                Holder<T> beatBy = mtHolders.putIfAbsent(key, h);

                if (beatBy != null)
                    h = beatBy;
            }

            return h.getValue();
        }

        public T setValue(T newValue, MultiTenantStorage<T> mts)
        {
            // This replaces the holder for the current key only. Other tenants' values are
            // untouched.
            Holder<T> h = mtHolders.put(getStripingKey(), mts.newHolder(newValue));
            return h != null ? h.getValue() : null;
        }

        public T removeValue()
        {
            Holder<T> h = mtHolders.remove(getStripingKey());

            return h != null ? h.getValue() : null;
        }

        private Object getStripingKey()
        {
            // The key comes from the calling thread's tenant context, so the same instance yields
            // different values per service or tenant.
            TenantContext tc = TenantContextFactory.getInstance().getTenantContext();
            if (tc != null)
            {
                // fall back to the tenant id when no service UUID is set
                UUID uuid = tc.getServiceUUID();

                // A service UUID takes precedence over the tenant id.
                if (uuid != null)
                    return uuid;
                else
                {
                    Tenant t = tc.getCurrentTenant();
                    String tid = t.getTenantId();

                    if (tid != null)
                        return tid;
                }
            }

            // no usable key: report an invalid tenant
            MTHelper.throwTenantInvalidException();

            // This is reached only if the call above returns. ConcurrentHashMap rejects a null key
            // with NullPointerException.
            return null;
        }
    }

    /*
    Holds a single stored value.
    */
    private static class Holder<T>
    {
        protected T value;

        /**
         * Null cannot be stored. It is replaced by initialValue(), evaluated at holder creation.
         */
        public Holder(T value, MultiTenantStorage<T> mts)
        {
            // a null value means the initial value is used
            this.value = value != null ? value : mts.initialValue();
        }

        public T getValue()
        {
            return value;
        }
    }

    /*
    * Diagnostic holder that records where it was created, for leak analysis
    */
    private static class DiagnosticHolder<T> extends Holder<T>
    {
        private Throwable createdBy = new Throwable("Created By");

        public DiagnosticHolder(T value, MultiTenantStorage<T> mts)
        {
            super(value, mts);
        }

        @Override
        public T getValue()
        {
            return value;
        }
    }

    private Holder<T> newHolder(T value)
    {
        // The level is checked on each holder creation, so stack capture applies only to holders
        // made while FINEST is on.
        return logger.isLoggable(Level.FINEST) ? new DiagnosticHolder<T>(value, this) : new Holder<T>(value, this);
    }
}
