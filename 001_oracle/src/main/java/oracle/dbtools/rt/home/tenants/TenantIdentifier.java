/*
 * Two-part identifier pairing a tenant number with an entity number. Both parts are normalized to
 * BigInteger on construction, so comparison, equality and hashing work on exact values. Ordering
 * is by tenant first, then by entity. The text form joins the two parts with a vertical bar, and
 * parseId reads that form back. isInternal tests the tenant part against a fixed constant.
 */
package oracle.dbtools.rt.home.tenants;

import java.math.BigInteger;

import oracle.dbtools.common.identifiers.NumericIdentifiers;

public class TenantIdentifier implements Comparable<TenantIdentifier>,
        MaybeInternalIdentifier {

    /**
     * Placeholder pair: tenant -1, entity 0.
     */
    protected TenantIdentifier() {
        this(NumericIdentifiers.identifier(-1), NumericIdentifiers
                .identifier(0));
    }

    protected TenantIdentifier(TenantIdentifier id) {
        this(id.tenantId(), id.entityId());
    }

    @Override
    public int compareTo(TenantIdentifier o) {
        // Example: 5|9 against 5|12 ties on the tenant part, so the entity part decides and the
        // result is negative.
        int result = tenantId.compareTo(o.tenantId);
        if (0 == result)
            result = entityId.compareTo(o.entityId);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match is required, so a subclass instance never equals a base instance even
        // when the numbers agree.
        if (getClass() != obj.getClass())
            return false;
        TenantIdentifier other = (TenantIdentifier) obj;
        return equals(other);
    }

    public boolean equals(TenantIdentifier other) {
        return 0 == compareTo(other);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes both normalized parts, so pairs that compareTo treats as equal give equal hashes.
        result = prime * result + ((entityId == null) ? 0 : entityId.hashCode());
        result = prime * result
                + ((tenantId == null) ? 0 : tenantId.hashCode());
        return result;
    }

    @Override
    public boolean isInternal() {
        return INTERNAL.equals(tenantId);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(tenantId);
        builder.append("|");
        builder.append(entityId);
        return builder.toString();
    }

    protected Number entityId() {
        return entityId;
    }

    protected Number tenantId() {
        return tenantId;
    }

    protected static TenantIdentifier id(Number tenantId, Number entityId) {
        return new TenantIdentifier(tenantId, entityId);
    }

    public static TenantIdentifier parseId(String text) {
        // Expects "tenant|entity". Text without a bar, or with an empty entity part such as "5|",
        // throws ArrayIndexOutOfBoundsException at segments[1]. Segments after the second are
        // ignored.
        String[] segments = text.split("\\|");
        Number tenantId = valueOf(segments[0]);
        Number entityId = valueOf(segments[1]);
        return id(tenantId, entityId);
    }

    static TenantIdentifier id(TenantIdentifier id) {
        return id(id.tenantId, id.entityId);
    }

    private TenantIdentifier(Number tenantId, Number entityId) {
        // Both parts are required and are checked before normalizing.
        if (null == tenantId || null == entityId)
            throw new NullPointerException();
        this.tenantId = normalize(tenantId);
        this.entityId = normalize(entityId);
    }

    private static BigInteger normalize(Number value) {
        // Casting through NUMERIC_IDENTIFIER_TYPE and then to BigInteger is what makes every
        // stored part a BigInteger.
        return (BigInteger) NumericIdentifiers.NUMERIC_IDENTIFIER_TYPE
                .cast(NumericIdentifiers.identifier(value));
    }

    private static Number valueOf(String text) {
        return NumericIdentifiers.valueOf(text);
    }

    private final BigInteger entityId;
    private final BigInteger tenantId;

    /**
     * A null parent marker, so a comparison against it must be a null check rather than equals.
     */
    public static final TenantIdentifier NO_PARENT = null;

    private static final Number INTERNAL;
    static {
        // Tenant value that isInternal tests with INTERNAL.equals, so the result depends on this
        // constant having the same numeric type as the normalized tenant part.
        INTERNAL = NumericIdentifiers.identifier(10L);
    }
}
