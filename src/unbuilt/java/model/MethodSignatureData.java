/*
 * Value object holding a method's return type, value parameter list, type parameter list and error
 * list. Equality compares all four fields and hashCode mixes all four. toString also prints a
 * receiverType that is always null and a hasStableParameterNames that is always false, and neither
 * of these is stored.
 */
package model;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import ui.layout.EnumMappings;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
    public final KotlinType returnType;
    public final List valueParameters;
    public final ArrayList typeParameters;
    public final List errors;

    public MethodSignatureData(KotlinType kotlinType, List list, ArrayList typeParameters, List list2) {
        this.returnType = kotlinType;
        this.valueParameters = list;
        this.typeParameters = typeParameters;
        this.errors = list2;
    }

    @Override
    public final boolean equals(Object object) {

        if (this != object) {
            if (object instanceof MethodSignatureData) {
                MethodSignatureData methodSignatureData = (MethodSignatureData) object;
                KotlinType kotlinType = methodSignatureData.returnType;
                // A difference in any one field makes the signatures unequal, and each comparison
                // uses that field's own equals.
                if (!this.returnType.equals(kotlinType) || !(this.valueParameters.equals(methodSignatureData.valueParameters)) || !this.typeParameters.equals(methodSignatureData.typeParameters) || !this.errors.equals(methodSignatureData.errors) ) {
                    return false;
                }

                return true;

            }

            return false;

        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Let H be what hashWithList returns for the return type's hash times 961, T the type
        // parameters' hash and E the errors' hash; the result is E + (T + H) * 961 in wrapping int
        // arithmetic.
        return this.errors.hashCode() + ((this.typeParameters.hashCode() + EnumMappings.hashWithList(this.returnType.hashCode() * 961, 31, this.valueParameters))
                * 961);
    }

    @Override
    public final String toString() {
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=" + null + ", valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames=" + false + ", errors=" + this.errors + ')';
    }
}
