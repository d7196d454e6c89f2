/*
 * Walks an entity's fields by reflection, from its own class up through its superclasses. The
 * first annotated field that fails its check becomes a 400 naming that field. The entity comes
 * back unchanged, so the call can be chained.
 */
package oracle.dbtools.rt.validation;

import java.lang.reflect.Field;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.uri.URITemplates;
import oracle.dbtools.rt.uri.ValidURITemplate;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.ValidContentType;
import oracle.dbtools.rt.web.WebException;

/**
 * Checks the fields of an entity against their annotations: {@link NotNull} fields hold a value,
 * {@link ValidURITemplate} fields a URI template, {@link ValidContentType} fields media types; a
 * field that fails makes the request bad (400).
 */
@Service
public class Validator {

    public <T> T validate(T entity) {
        // The walk stops below Object. Every declared field is read, private and static ones
        // included, but only annotated fields are checked. A null entity throws
        // NullPointerException here.
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(entity);
                } catch (IllegalAccessException e) {
                    // A field that cannot be read even after setAccessible is a program error, not
                    // a bad request, so it does not become a 400.
                    throw new IllegalStateException(e);
                }
                try {
                    if (field.isAnnotationPresent(NotNull.class) && value == null) {
                        throw new IllegalArgumentException("no value");
                    }
                    if (field.isAnnotationPresent(ValidURITemplate.class) && value != null) {
                        // The template is parsed only to see whether it throws. A null value is
                        // left to NotNull.
                        URITemplates.uriTemplate(value.toString());
                    }
                    // Only a String[] value is checked; a media-type field of any other type
                    // passes.
                    if (field.isAnnotationPresent(ValidContentType.class) && value instanceof String[]) {
                        ContentType.contentTypes((String[])value);
                    }
                } catch (RuntimeException e) {
                    throw WebException.badRequest(Reason.reason(field.getName(), new TranslatableMessage(
                        ResourceTemplateMessages.class, "Validator.0", "Not a valid value: {0}", e.getMessage())));
                }
            }
        }
        return entity;
    }
}
