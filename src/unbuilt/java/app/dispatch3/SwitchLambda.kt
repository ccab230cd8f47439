/*
 * Packs many unrelated one-argument callbacks into one class, choosing the behaviour by the
 * integer kind, with the numbered branches plus a fallback for any other kind. Each call to invoke
 * casts the argument and the captured value to the types its branch needs, then either computes
 * and returns a value or performs a side effect and returns Unit. The only state an instance holds
 * is the captured value, fixed at construction; some branches touch shared state reached through
 * it, such as a lock, a flag or a collection. Pairing a kind with a captured value of the wrong
 * type fails with ClassCastException on the first call.
 */
package app.dispatch3

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Resources
import android.os.CancellationSignal
import android.view.View
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.H1_2
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda

// One-argument function whose behaviour is selected by [kind]; [captured] is the value the selected branch works with.
class SwitchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind 22 and keeps only the descriptor as the captured value; scope, type and
     * attributes are accepted but not stored.
     */
    constructor(descriptor: Xc.e_2?, scope: ld.e_2?, type: Md.C_2?, attributes: ld.a_2?) : this(22, descriptor)

    /**
     * Fixes kind 9 with the map as the captured value; extra is not stored.
     */
    constructor(map: Map<*, *>?, extra: Long) : this(9, map)

    /**
     * Every branch casts p1 and captured without checks, so callers must pair each kind with the
     * matching argument and captured types.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return Z0.I_2.c(p1 as g1.s_2, captured as Resources)
            1 -> {
                p1 as k0.H_2
                // p1 is cast only to confirm its type; the result is built from the captured value
                // alone.
                return O.J_2(5, captured as Z0.n0_2)
            }
            2 -> {
                // compareAndSet flips the shared flag from false to true just once, so q runs at
                // most once in total, even across threads; later calls see true and do nothing.
                val compareAndSet = Z0.q0_2.b.compareAndSet(false, true)
                if (compareAndSet) {
                    (captured as ce.j_2).q(Unit)
                }
                return Unit
            }
            3 -> {
                val node = p1 as H0.e_2
                val coordinates = node.e0().M()
                val owner = captured as Z0.r0_2
                val function2 = owner.N as Function2<Any?, Any?, Any?>?
                if (function2 != null) {
                    // The callback N is optional; when it is null this branch only returns Unit.
                    function2.invoke(coordinates, node.e0().M as I0.c_2)
                }
                return Unit
            }
            4 -> {
                val node = p1 as o1.m_2
                // A pending b is handed to a and then cleared, so the same value is never
                // delivered twice.
                val b1 = node.b
                if (b1 != null) {
                    node.a(b1)
                    node.b = null
                }
                val owner = captured as Z0.u0_2
                val vector = owner.d
                val objectArray = vector.K
                val size = vector.M
                var index = 0
                // Linear search over the first M slots of the backing array for node, leaving -1
                // when it is absent; with M = 3 and node in slot 1, index is 1 and m(1) removes
                // it.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    val candidate: Any? = objectArray[index] as Y0.B0_2?
                    if (candidate == node) {
                        break
                    }
                    index++
                }
                val current = owner.d
                if (index >= 0) {
                    current.m(index)
                }
                // Checked even when node was not found, so b also runs if the collection was
                // already empty before this call.
                if (current.M == 0) {
                    owner.b.invoke()
                }
                return Unit
            }
            5 -> {
                val type: Md.y_2 = p1 as Md.c0_2
                // Types for which i holds are rejected at once, before their classifier is
                // inspected.
                if (Md.c_2.i(type)) {
                    return false
                }
                val classifier = type.E().g()
                // True only for an O_2 classifier whose i_3 differs from the captured value; a
                // null captured value matches only a null i_3.
                return classifier is Xc.O_2 && classifier.i_3() != (captured as Kd.v_2?)
            }
            6 -> {
                val fqName = p1 as vd.c_2
                val module = captured as ad.z_2
                // The cast result is discarded; it only makes the call fail if P is not a D_2.
                module.P as ad.D_2
                val storageManager = module.M
                return ad.w_2(module, fqName, storageManager)
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val iterable: Iterable<*> = captured as Collection<*>
                val view = entry.value as View
                // Tests whether the entry's View has a transitionName listed in the captured
                // collection; a null transitionName matches only if that collection holds null.
                return iterable.contains(view.transitionName)
            }
            8 -> {
                val source = p1 as W5.a_2
                // Hands the captured object's a to a() tagged CACHE, while kind 9 passes a plain
                // map tagged REMOTE.
                source.a((captured as b6.c_2).a, b6.b_2.CACHE)
                return Unit
            }
            9 -> {
                val source = p1 as W5.a_2
                source.a(captured as Map<*, *>, b6.b_2.REMOTE)
                return Unit
            }
            10 -> {
                val method = p1 as Method
                // Synthetic methods are rejected. On an enum, a no-argument values() and a
                // valueOf(String) are also rejected, while valueOf(int) or any other method is
                // accepted.
                if (!method.isSynthetic()) {
                    val cls = (captured as dd.n_2).a
                    if (cls.isEnum()) {
                        val name = method.getName()
                        return (!((name == "values" && method.getParameterTypes().size == 0) || (name == "valueOf" && Arrays.equals(method.getParameterTypes(), arrayOf(java.lang.String::class.java)))))
                    }
                    return true
                }
                return false
            }
            11 -> {
                // A null throwable is treated as normal completion and leaves the signal
                // untouched; any non-null one cancels it.
                if ((p1 as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            12 -> {
                val map = p1 as Map<*, *>
                val target = captured as f6.d_2
                // The map under h is cleared and refilled while holding h's monitor, and j runs
                // before the monitor is released, so code locking on h never sees a half-replaced
                // map. The new contents replace the old ones; they are not merged.
                synchronized(target.h) {
                    (target.h.g as LinkedHashMap<Any?, Any?>).clear()
                    val holder = target.h
                    (holder.g as LinkedHashMap<Any?, Any?>).putAll(map)
                    Hb.e_2.j(target.h)
                }
                return Unit
            }
            13 -> {
                g1.x_2.e(p1 as g1.z_2, (captured as g1.j_2).a)
                return Unit
            }
            14 -> {
                (p1 as MutableList<Any?>).add((captured as O.l0_2).invoke() as Float?)
                return true
            }
            15 -> {
                val classifierDescriptor = p1 as Xc.c_2
                val owner = captured as ad.K_2
                // True when the H1_2.j key of the descriptor is present in i; the captured owner
                // is cast but not otherwise used.
                return gd.F_2.i.containsKey(H1_2.j(classifierDescriptor))
            }
            16 -> {
                val fqName = p1 as vd.c_2
                val packages = (captured as f5.c_2).L as Map<*, *>
                val linkedHashMap = LinkedHashMap<Any?, Any?>()
                // Keeps entries whose key equals fqName or equals fqName.e(); when d() holds only
                // exact matches count.
                for (entry in packages.entries) {
                    val key = entry.key as vd.c_2
                    if (fqName != key) {
                        val parent = if (fqName.d()) null else fqName.e()
                        if (parent != key) {
                            continue
                        }
                    }
                    linkedHashMap.put(entry.key, entry.value)
                }
                // No matching entry gives a null result.
                val matches = if (linkedHashMap.isEmpty()) null else linkedHashMap
                var result: Any? = null
                if (matches != null) {
                    val iterator = matches.entries.iterator()
                    var next: Map.Entry<Any?, Any?>?
                    if (!iterator.hasNext()) {
                        next = null
                    } else {
                        next = iterator.next()
                        if (iterator.hasNext()) {
                            // Picks the match whose Q(key, fqName).b() string is shortest; only a
                            // strictly shorter one replaces the current pick, so on a tie the
                            // earlier entry wins.
                            var length = a.a_2.Q(next.key as vd.c_2, fqName).b().length
                            do {
                                val next2 = iterator.next()
                                val length2 = a.a_2.Q(next2.key as vd.c_2, fqName).b().length
                                if (length > length2) {
                                    next = next2
                                    length = length2
                                }
                            } while (iterator.hasNext())
                        }
                    }
                    val entry2 = next
                    if (entry2 != null) {
                        result = entry2.value
                    }
                }
                return result
            }
            17 -> {
                val value = p1 as String
                captured as ac.d_2
                // A string that does not parse as a Double yields null instead of throwing; the
                // captured value is only type-checked.
                return try {
                    value.toDouble()
                } catch (e: NumberFormatException) {
                    null
                }
            }
            18 -> {
                val annotation = p1 as dd.d_2
                val context = captured as jd.c_2
                return hd.c_2.b(context.K, annotation, context.M)
            }
            19 -> {
                val typeParameter = p1 as dd.B_2
                val scope = captured as L3.j_2
                // A type parameter missing from O maps to null; otherwise its stored position is
                // offset by L, so L = 2 and position 1 give index 3.
                val num = (scope.O as LinkedHashMap<Any?, Any?>).get(typeParameter) as Int?
                if (num != null) {
                    val intValue = num.toInt()
                    val context = scope.M as Ia.a_2
                    val components = context.N as jd.a_2
                    val delegate = context.O
                    // A child context is built around the captured scope and then extended with
                    // the owner's annotations before the result is created.
                    val childContext = Ia.a_2(components, scope, delegate as tc.i_2)
                    val owner = scope.N_3 as Xc.k_2
                    val annotatedContext = cb.e_2.k(childContext, owner.annotations)
                    val index = scope.L + intValue
                    return model.E_2(annotatedContext, typeParameter, index, owner)
                } else {
                    return null
                }
            }
            20 -> {
                val member = p1 as dd.w_2
                // Members rejected by the captured predicate return false before any further test.
                if (((captured as kd.a_2).b as Function1<Any?, Any?>).invoke(member) as Boolean) {
                    val declaredMethod = member.b() as Method
                    var isObjectMethod = false
                    // For methods declared on an interface, a no-argument toString() or hashCode()
                    // and an equals whose single parameter is java.lang.Object count as Object
                    // methods and are rejected; equals taking any other type is kept.
                    if (declaredMethod.declaringClass.isInterface()) {
                        val name2 = member.c().b()
                        isObjectMethod = when (name2) {
                            "toString" -> (member.g() as ArrayList<*>).isEmpty()
                            "equals" -> {
                                val parameter = uc.n_2.R0(member.g()) as dd.C_2?
                                val parameterType = parameter?.a
                                if (parameterType is dd.p) {
                                    val classifier = parameterType.b
                                    classifier is dd.n_2 && classifier.c().b() == "java.lang.Object"
                                } else {
                                    false
                                }
                            }
                            "hashCode" -> (member.g() as ArrayList<*>).isEmpty()
                            else -> false
                        }
                    }
                    return !isObjectMethod
                }
                return false
            }
            21 -> {
                p1 as Nd.f_2
                val owner = captured as kd.i_2
                val context = owner.T
                val d = owner.S
                // The fourth argument is true exactly when S is non-null.
                return kd.n_2(context, owner, owner.R, (d != null), owner.a0)
            }
            22 -> {
                p1 as Nd.f_2
                val descriptor = captured as Xc.e_2?
                if (descriptor != null) {
                    // The result of f is discarded, and this branch returns null whether or not a
                    // descriptor was captured.
                    Cd.e_2.f(descriptor)
                }
                return null
            }
            23 -> {
                val qualifier = p1 as nd.a_2
                val owner = captured as nd.n_2
                val type = qualifier.a
                // When the owner's b flag is set, any qualifier whose type has a flexible form
                // yields null.
                if (owner.b) {
                    val flexibleType = if (type != null) Nd.g_2.g(type) as? ld.g_2 else null
                    if (flexibleType != null) {
                        return null
                    }
                }
                if (type == null) {
                    return null
                }
                // Resolves a simple type from h(type), else from N of the flexible form, else
                // falls back to h(type) with !!, which throws NullPointerException if that is
                // still null.
                var simpleType: Md.C_2? = Nd.g_2.h(type)
                if (simpleType == null) {
                    val flexible = Nd.g_2.g(type)
                    if (flexible != null) {
                        simpleType = Nd.g_2.N(flexible)
                        if (simpleType == null) {
                            simpleType = Nd.g_2.h(type)!!
                        }
                    } else {
                        simpleType = Nd.g_2.h(type)!!
                    }
                }
                // A type without a constructor gives null.
                val constructor = Nd.g_2.W(simpleType) ?: return null
                val parameters: Iterable<*> = constructor.parameters
                // Types outside Md.y_2 are rejected with an IllegalArgumentException whose message
                // names the type and its class.
                if (type !is Md.y_2) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                        .append(type).append(", ")
                    val typeClass = type.javaClass
                    val message = io.intercom.android.sdk.helpcenter.articles.b_2.p(
                        kotlin.jvm.internal.z_2.a,
                        typeClass, builder
                    ).toString()
                    throw IllegalArgumentException(message)
                }
                val arguments: Iterable<*> = type.t()
                val iterator = parameters.iterator()
                val iterator1 = arguments.iterator()
                val min = Math.min(uc.o.d0(parameters, 10), uc.o.d0(arguments, 10))
                val list = ArrayList<Any?>(min)
                // Parameters and arguments are paired by position, and the loop stops at the
                // shorter sequence, so extra items on either side are dropped.
                while (iterator.hasNext() && iterator1.hasNext()) {
                    val next = iterator.next()
                    val argument = iterator1.next() as Md.Q_2
                    val parameter = next as Xc.O_2
                    val isStar = Nd.g_2.K(argument)
                    val defaultQualifiers = qualifier.b
                    val item: nd.a_2
                    // Star projections carry no type and inherit the default qualifiers unchanged;
                    // other arguments get qualifiers merged from the defaults and their own
                    // annotations.
                    if (isStar) {
                        item = nd.a_2(null, defaultQualifiers, parameter)
                    } else {
                        val argumentType = Nd.g_2.r(argument)
                        val components = (owner.d as Ia.a_2).N as jd.a_2
                        val annotations = argumentType.annotations
                        val qualifiers = components.q.b(defaultQualifiers, annotations)
                        item = nd.a_2(argumentType, qualifiers, parameter)
                    }
                    list.add(item)
                }
                return list
            }
            24 -> {
                val descriptor: Xc.b_2 = p1 as Xc.c_2
                // The value parameter at the captured P index of the descriptor supplies the
                // returned type.
                val type: Md.y_2 = (descriptor.T().get((captured as ad.Q_2).P) as ad.Q_2 as ad.S_2).type
                return type
            }
            25 -> {
                val kotlinClass = p1 as cd.b_2
                val loader = captured as t6.y0_2
                val map = HashMap<Any?, Any?>()
                val map1 = HashMap<Any?, Any?>()
                val map2 = HashMap<Any?, Any?>()
                // The visitor writes into map and map1, which are wrapped together into the
                // returned result.
                val visitor = f5.c_2(loader, map, map1)
                val klass: Class<*> = kotlinClass.a
                for (method in klass.declaredMethods) {
                    val name = vd.f_2.e(method.name)
                    // Each method's descriptor is "(" plus the b() string of every parameter type,
                    // then ")" and the return type's b() string.
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(dd.c_2.b(parameterType))
                    }
                    val builder1 = builder.append(")")
                    val desc = builder1.append(dd.c_2.b(method.returnType)).toString()
                    val memberVisitor = visitor.r(name, desc)
                    // Method annotations go to g0 with the member's own list; parameter
                    // annotations go to x with their parameter index.
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = B1_2.A(B1_2.u(annotation))
                        val classId = dd.c_2.a(annotationClass)
                        val source = cd.a_2(annotation)
                        val argumentVisitor = ((memberVisitor.M as f5.c_2).L as t6.y0_2)
                            .g0(classId, source, memberVisitor.L as ArrayList<Any?>)
                        if (argumentVisitor != null) {
                            X4.s_2.I(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    val length = parameterAnnotations.size
                    for (i in 0 until length) {
                        val annotations = parameterAnnotations[i]
                        for (annotation in annotations) {
                            val annotationClass = B1_2.A(B1_2.u(annotation))
                            val argumentVisitor = memberVisitor.x(i, dd.c_2.a(annotationClass), cd.a_2(annotation))
                            if (argumentVisitor != null) {
                                X4.s_2.I(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    memberVisitor.w()
                }
                for (constructor in klass.declaredConstructors) {
                    // Constructors share one name, vd.h_2.e, and their descriptor always ends in
                    // "V".
                    val name = vd.h_2.e
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(dd.c_2.b(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val memberVisitor = visitor.r(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = B1_2.A(B1_2.u(annotation))
                        val classId = dd.c_2.a(annotationClass)
                        val source = cd.a_2(annotation)
                        val argumentVisitor = ((memberVisitor.M as f5.c_2).L as t6.y0_2)
                            .g0(classId, source, memberVisitor.L as ArrayList<Any?>)
                        if (argumentVisitor != null) {
                            X4.s_2.I(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.size != 0) {
                        // When fewer annotation arrays than parameters are reported, annotations
                        // are shifted onto the trailing parameters; with 3 parameter types and 2
                        // arrays, offset is 1 and array 0 goes to parameter 1.
                        val offset = constructor.parameterTypes.size - parameterAnnotations.size
                        val length = parameterAnnotations.size
                        for (i in 0 until length) {
                            val annotations = parameterAnnotations[i]
                            for (annotation in annotations) {
                                val annotationClass = B1_2.A(B1_2.u(annotation))
                                val argumentVisitor = memberVisitor.x(i + offset, dd.c_2.a(annotationClass), cd.a_2(annotation))
                                if (argumentVisitor != null) {
                                    X4.s_2.I(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    memberVisitor.w()
                }
                for (field in klass.declaredFields) {
                    val name = vd.f_2.e(field.name)
                    val desc = dd.c_2.b(field.type)
                    val fieldName = name.b()
                    // Fields are keyed by name, "#" and type descriptor.
                    val signature = od.n_2(fieldName + "#" + desc)
                    val list = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = B1_2.A(B1_2.u(annotation))
                        val classId = dd.c_2.a(annotationClass)
                        val source = cd.a_2(annotation)
                        val argumentVisitor = (visitor.L as t6.y0_2).g0(classId, source, list)
                        if (argumentVisitor != null) {
                            X4.s_2.I(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    // Fields without annotations add no entry to the visitor's M map.
                    if (!list.isEmpty()) {
                        (visitor.M as HashMap<Any?, Any?>).put(signature, list)
                    }
                }
                return od.a_2(map, map1, map2)
            }
            26 -> {
                p1 as Context
                val context = captured as Context
                // p1 is only type-checked; the manager always comes from the captured context.
                val manager: MeasurementManager = MeasurementManager.get(context)
                return p4.b_2(manager)
            }
            27 -> {
                val views = p1 as ArrayList<*>
                val collection = (captured as tb.c_2).b as java.util.AbstractCollection<Any?>
                // Appends to the captured collection and returns that same object, so repeated
                // calls accumulate items.
                collection.addAll(views)
                return collection
            }
            28 -> {
                p1 as IOException
                (captured as we.f_2).S = true
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28 takes this branch, handing the argument to c0 on the
                // captured object.
                val value = p1 as v1.c_2
                (captured as Y0.H_2).c0(value)
                return Unit
            }
        }
    }
}
