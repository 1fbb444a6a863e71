/*
 * Wraps one delegate, renraRenManager, behind many unrelated interfaces, and the integer variant
 * picks which role the instance plays. Each method casts the delegate to the type it needs, so
 * calling a method that does not match the stored delegate fails with a ClassCastException. The
 * typed constructors fix the variant: 11 for a QuickShareManager built from a Context, 13 for a
 * Field, 17 for a Lock and 23 for a DeclarationContainer. The two-argument constructor accepts any
 * pairing. closeSession wraps its listener in a second instance of variant 5, so that instance's
 * onError sends failures back to that listener.
 */
package app.renraren

import descriptorsimpl.ModuleDescriptorImpl
import descriptorsimpl.PackageFragmentDescriptorImpl
import descriptorsimpl.PackageViewDescriptorImpl
import descriptorsimpl.PreviewStateRunnable
import descriptorsimpl.PropertyGetterDescriptorImpl
import descriptorsimpl.PropertySetterDescriptorImpl
import descriptorsimpl.ReceiverParameterDescriptorImpl
import descriptorsimpl.ScreenFlashRunnable
import descriptorsimpl.TypeParameterDescriptorImpl
import descriptorsimpl.ValueParameterDescriptorImpl
import descriptorsimpl.VariableDescriptorImpl

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import aliases.TypeAliasDescriptor
import annotations.Annotations
import builtins.BuiltInsPackageFragment
import callbacks.ResultCallback
import checks.Preconditions
import constants.Constant
import constants.FieldRefConstant
import constants.MethodRefConstant
import constants.StringConstant
import constants.TypeConstant
import deserialization.ClassData
import deserialization.ClassDataFinder
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptorVisitor
import descriptors.DescriptorVisibility
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import descriptors.PackageFragmentProviders
import errordescriptors.ErrorFunctionDescriptor
import exceptions.ReflectionError
import gmsapi.RemoteCall
import gmstasks.TaskCompletionSource
import handlers.ResultHandler
import javapackages.LazyJavaPackageFragment
import javaproviders.LazyJavaPackageFragmentProvider
import json.Gson
import json.JsonDeserializationContext
import json.JsonElement
import json.JsonNull
import json.JsonSerializationContext
import jsonbind.JsonTreeWriter
import jsonbind.TreeTypeAdapter
import jsoninternal.ObjectConstructor
import jsoninternal.UnsafeAllocator
import jsonreflect.ReflectionHelper
import listeners.BtConfigListener
import listeners.CloseSessionListener
import listeners.PairingListener
import listeners.SendingListener
import listeners.SharingListener
import listeners.WifiConfigListener
import listeners.WifiConfigSendingListener
import listeners.WifiConfigSentListener
import location.LocationClient
import location.LocationServiceProxy
import location.ParcelHelper
import location.StatusCallback
import locationrequest.LastLocationRequest
import lookup.NoLookupLocation
import manager.QuickShareManager
import names.ClassId
import names.FqName
import names.Name
import reflectjava.ReflectJavaClass
import requests.BundleRequest
import scopes.MemberScope
import sessions.SessionInfo
import shareerrors.ErrorCode
import shareerrors.SettingsEntryHolder
import storage.SimpleLock
import types.KotlinType
import utils.MapUtilsKt

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.SeslImmersiveScrollBehavior

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.locks.Lock

import reflectimpl.DeclarationContainer
import reflectimpl.FunctionImpl
import reflectimpl.MutableProperty0Impl
import reflectimpl.MutableProperty2Impl
import reflectimpl.Property0Impl
import reflectimpl.Property1Impl
import reflectimpl.Property2Impl
import reflectimpl.SequenceIdResetConsumer

class RenraRenImpl : RemoteCall, ResultCallback, ClassDataFinder, ObjectConstructor, SimpleLock,
  JsonSerializationContext, JsonDeserializationContext, OnApplyWindowInsetsListener, FunctionCopyBuilder,
  DeclarationDescriptorVisitor {

  // Selects which role this instance plays and how renraRenManager is interpreted
  @JvmField
  val variant: Int

  /**
   * The runtime type must match the variant: a listener type in onError, a Class for construct
   * variant 15 and a Constructor otherwise, an AppBarLayout for insets variant 19. Every use casts
   * it without a check.
   */
  @JvmField
  val renraRenManager: Any?

  constructor(renraRenManager: Any?, variant: Int) {
    this.variant = variant
    this.renraRenManager = renraRenManager
  }

  /**
   * A null context throws SettingsEntryHolder with INVALID_PARAMETERS. Otherwise the
   * QuickShareManager built here is what closeSession sends its requests through.
   */
  @Throws(SettingsEntryHolder::class)
  constructor(context: Context?) {
    variant = 11
    if (context == null) {
      throw SettingsEntryHolder(ErrorCode.INVALID_PARAMETERS, "context is null")
    }
    renraRenManager = QuickShareManager(context)
    context.packageName
  }

  /**
   * Variant 23 backs the descriptor visitors, which build reflection objects owned by this
   * container.
   */
  constructor(container: DeclarationContainer) {
    variant = 23
    renraRenManager = container
  }

  /**
   * Variant 13 makes toString show the wrapped field.
   */
  constructor(field: Field) {
    variant = 13
    renraRenManager = field
  }

  /**
   * Variant 17 backs lock and unlock, which forward straight to this Lock.
   */
  constructor(lock: Lock) {
    variant = 17
    renraRenManager = lock
  }

  /**
   * Every FunctionCopyBuilder setter in this class ignores its argument and returns this, so build
   * returns the held ErrorFunctionDescriptor whatever was set.
   */
  override fun setVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder {
    return this
  }

  /**
   * Package fragments, modules, package views, value and type parameters, variables, receivers and
   * type aliases all map to null here. Only functions, including constructors, getters and
   * setters, and properties produce reflection objects.
   */
  override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun visitModuleDeclaration(descriptor: ModuleDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun setSignatureChange(): FunctionCopyBuilder {
    return this
  }

  /**
   * Checks the session id first, then puts the id and the name of the cancel option into a Bundle
   * and sends a closeSession request. The delegate must be the QuickShareManager from the Context
   * constructor.
   */
  fun closeSession(session: SessionInfo, callback: CloseSessionListener) {
    val sessionId = session.sessionId
    // A sessionId of -1 makes checkState throw. The listener then receives that error and the
    // method returns before any Bundle is built.
    val hasSessionId = sessionId != -1L
    try {
      Preconditions.checkState("session id should not be -1", hasSessionId)
    } catch (error: SettingsEntryHolder) {
      MapUtilsKt.error("RenraRenImpl", "closeSession() precondition failed")
      callback.onError(error)
      return
    }
    MapUtilsKt.info("RenraRenImpl", "closeSession() : $session")
    val bundle = Bundle()
    bundle.putLong("session_id", sessionId)
    bundle.putString("transfer_cancel_option", session.cancelOption.name)
    val request = BundleRequest(bundle)
    // A variant 5 wrapper, so its onError logs the failure and passes it to this
    // CloseSessionListener.
    val errorCallback = RenraRenImpl(callback, 5)
    val resultHandler = ResultHandler(23)
    (renraRenManager as QuickShareManager).sendRequest("closeSession", request, errorCallback, resultHandler)
  }

  /**
   * Finds the index of a string, type, method-ref or field-ref constant in the matching id section
   * of the DexFile delegate. Any other constant, or null, returns -1. A supported constant that is
   * absent from its section throws IllegalArgumentException instead.
   */
  fun indexOf(constant: Constant?): Int {
    val dexFile = renraRenManager as DexFile
    val item: IndexedItem?
    if (constant is StringConstant) {
      val section = dexFile.stringIds
      if (constant == null) {
        throw NullPointerException("cst == null")
      }
      section.throwIfNotPrepared()
      item = (section.items as TreeMap<Any?, Any?>)[constant] as IndexedItem?
      if (item == null) {
        throw IllegalArgumentException("not found")
      }
    } else if (constant is TypeConstant) {
      val section = dexFile.typeIds
      if (constant == null) {
        throw NullPointerException("cst == null")
      }
      section.throwIfNotPrepared()
      // Type ids are keyed by the constant's type rather than by the constant itself, unlike the
      // other three sections.
      item = (section.items as TreeMap<Any?, Any?>)[constant.type] as IndexedItem?
      if (item == null) {
        throw IllegalArgumentException("not found: $constant")
      }
    } else if (constant is MethodRefConstant) {
      val section = dexFile.methodIds
      if (constant == null) {
        throw NullPointerException("cst == null")
      }
      section.throwIfNotPrepared()
      item = section.items[constant] as IndexedItem?
      if (item == null) {
        throw IllegalArgumentException("not found")
      }
    } else if (constant is FieldRefConstant) {
      val section = dexFile.fieldIds
      if (constant == null) {
        throw NullPointerException("cst == null")
      }
      section.throwIfNotPrepared()
      item = section.items[constant] as IndexedItem?
      if (item == null) {
        throw IllegalArgumentException("not found")
      }
    } else {
      item = null
    }
    if (item == null) {
      return -1
    }
    return item.getIndex()
  }

  /**
   * Walks the package fragments the provider delegate returns for the class's package. Only
   * built-ins fragments are asked, each through its own finder, and the first non-null ClassData
   * wins. Null means no fragment knew the class.
   */
  override fun findClassData(classId: ClassId): ClassData? {
    val packageFqName: FqName = classId.packageFqName
    for (fragment in PackageFragmentProviders.packageFragments(
      renraRenManager as PackageFragmentProvider, packageFqName
    ) as ArrayList<PackageFragmentDescriptor>) {
      if (fragment is BuiltInsPackageFragment) {
        val classData = fragment.classDataFinder.findClassData(classId)
        if (classData != null) {
          return classData
        }
      }
    }
    return null
  }

  /**
   * Logs the error, then forwards it to the listener type tied to the variant: 3
   * WifiConfigListener, 4 WifiConfigSendingListener, 5 CloseSessionListener, 6 SendingListener, 7
   * BtConfigListener, 8 SharingListener, 9 PairingListener. Every other variant treats the
   * delegate as a WifiConfigSentListener.
   */
  fun onError(error: SettingsEntryHolder) {
    when (variant) {
      3 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as WifiConfigListener).onError(error)
      }
      4 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as WifiConfigSendingListener).onError(error)
      }
      5 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as CloseSessionListener).onError(error)
      }
      6 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as SendingListener).onError(error)
      }
      7 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as BtConfigListener).onError(error)
      }
      8 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as SharingListener).onError(error)
      }
      9 -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as PairingListener).onError(error)
      }
      else -> {
        MapUtilsKt.logException("RenraRenImpl", error)
        (renraRenManager as WifiConfigSentListener).onError(error)
      }
    }
  }

  /**
   * A nested class recurses outward to its top-level class, then resolves back inward by simple
   * name through each outer class's inner-classes scope. A top-level class is looked up in a lazy
   * Java package fragment for its parent package.
   */
  fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
    val fqName: FqName = javaClass.fqName
    val klass: Class<*> = javaClass.klass
    val declaringClass = klass.declaringClass
    var resolved: ClassDescriptor? = null
    val outerJavaClass: ReflectJavaClass? = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
    if (outerJavaClass != null) {
      // For Outer.Inner, Outer resolves through the package branch, and Inner is then found by
      // name in Outer's inner scope. A null at any step, or a classifier that is not a class,
      // gives null.
      val outerClass = resolveClass(outerJavaClass)
      val innerScope: MemberScope? = outerClass?.unsubstitutedInnerClassesScope
      val classifier: ClassifierDescriptor? = innerScope?.getContributedClassifier(
        Name.identifier(klass.simpleName), NoLookupLocation.FROM_JAVA_LOADER
      )
      return classifier as? ClassDescriptor
    }
    val parentFqName = fqName.parent()
    // Only the first fragment for the package is used. When there is none, resolved stays null.
    val packageFragment = (renraRenManager as LazyJavaPackageFragmentProvider)
      .getPackageFragments(parentFqName).firstOrNull() as LazyJavaPackageFragment?
    if (packageFragment != null) {
      val javaScope = packageFragment.packageScope.javaScope
      resolved = javaScope.findClassifierByJavaClass(Name.identifier(klass.simpleName), javaClass)
    }
    return resolved
  }

  /**
   * Writes src into an in-memory JSON tree using the Gson of the TreeTypeAdapter delegate. A null
   * src becomes JsonNull without calling Gson.
   */
  fun serialize(src: Any?): JsonElement {
    val gson: Gson = (renraRenManager as TreeTypeAdapter).gson
    val element: JsonElement
    if (src == null) {
      element = JsonNull.INSTANCE
    } else {
      // The runtime class is used, so a subclass is written with its own fields rather than those
      // of the declared type.
      val srcType = src.javaClass
      val writer = JsonTreeWriter()
      gson.toJson(src, srcType, writer)
      val stack = writer.stack
      // A non-empty stack means an array or object was opened but not closed, so the writer does
      // not hold a single complete element.
      if (!stack.isEmpty()) {
        throw IllegalStateException("Expected one JSON element but was $stack")
      }
      element = writer.product
    }
    return element
  }

  override fun setValueParameters(parameters: List<*>?): FunctionCopyBuilder {
    return this
  }

  /**
   * Sends the LastLocationRequest delegate to the location service as a raw binder transaction.
   * The StatusCallback, which holds the task completion source, goes along as a binder.
   */
  override fun accept(client: Any?, taskSource: Any?) {
    val completionSource = taskSource as TaskCompletionSource
    val gmsClient: com.google.android.gms.common.internal.a_2 = client as LocationClient
    val request = renraRenManager as LastLocationRequest
    val service = gmsClient.p() as LocationServiceProxy
    val callback = StatusCallback(completionSource)
    // Values are written in a fixed order: interface token, an int, the request, the callback
    // binder, then a null string. The receiving side reads them in that same order.
    val data = Parcel.obtain()
    data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService")
    ParcelHelper.version
    data.writeInt(1)
    request.writeToParcel(data, 0)
    data.writeStrongBinder(callback)
    data.writeString(null)
    val reply = Parcel.obtain()
    try {
      service.remote.transact(63, data, reply, 0)
      // Rethrows any exception the service wrote into the reply parcel.
      reply.readException()
    } finally {
      // Both parcels go back to the pool even when the transaction throws.
      data.recycle()
      reply.recycle()
    }
  }

  /**
   * Constructors, getters and setters are handled as plain functions.
   */
  override fun visitConstructorDescriptor(descriptor: ScreenFlashRunnable?, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  /**
   * Returns the held error descriptor unchanged, whatever setters were called before.
   */
  override fun build(): FunctionDescriptor {
    return renraRenManager as ErrorFunctionDescriptor
  }

  override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder {
    return this
  }

  override fun setKind(kind: Int): FunctionCopyBuilder {
    return this
  }

  /**
   * Wraps the descriptor in a FunctionImpl owned by the DeclarationContainer delegate.
   */
  override fun visitFunctionDescriptor(descriptor: FunctionDescriptor?, data: Any?): Any? {
    return FunctionImpl(renraRenManager as DeclarationContainer, descriptor)
  }

  override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptorImpl?, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  override fun setPreserveSourceElement(): FunctionCopyBuilder {
    return this
  }

  override fun setDropOriginalInContainingParts(): FunctionCopyBuilder {
    return this
  }

  override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptorImpl?, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  override fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder {
    return this
  }

  override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder {
    return this
  }

  /**
   * Forwards to the Lock from the variant 17 constructor. Each call must be paired with unlock.
   */
  override fun lock() {
    (renraRenManager as Lock).lock()
  }

  override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun setModality(modality: Int): FunctionCopyBuilder {
    return this
  }

  /**
   * Variant 19 updates an AppBarLayout and passes the insets on unchanged. Every other variant
   * updates a CollapsingToolbarLayout and returns the insets with the system window insets
   * consumed.
   */
  override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
    return when (variant) {
      19 -> {
        val insets: Insets = compat.getInsets(AppBarLayout.i0)
        val tappableInsets: Insets = compat.getInsets(AppBarLayout.h0)
        val appBar = renraRenManager as AppBarLayout
        // The immersive behavior is refreshed only when either stored inset differs from the new
        // one, so identical repeated dispatches skip this work.
        if (tappableInsets != appBar.f0 || insets != appBar.g0) {
          Log.d("AppBarLayout", "[onApplyWindowInsets] sysInsets : $insets, tappableInsets : $tappableInsets")
          if (AppBarLayout.a(appBar) != null) {
            val behavior: SeslImmersiveScrollBehavior = AppBarLayout.a(appBar)
            if (behavior.G != null) {
              behavior.v()
              behavior.H()
              behavior.G.h(behavior.a())
            }
          }
          // Stored after the refresh so the next call compares against these values.
          appBar.g0 = insets
          appBar.f0 = tappableInsets
        }
        // Insets are kept only when the view fits system windows. Otherwise null is stored.
        val fittingInsets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(appBar)) compat else null
        // A relayout is requested only when the kept insets change.
        if (!ObjectsCompat.equals(appBar.j, fittingInsets)) {
          appBar.j = fittingInsets
          appBar.setWillNotDraw(!(appBar.y != null && appBar.topInset > 0))
          appBar.requestLayout()
        }
        compat
      }
      else -> {
        val toolbarLayout = renraRenManager as CollapsingToolbarLayout
        val fittingInsets: WindowInsetsCompat? =
          if (ViewCompat.getFitsSystemWindows(toolbarLayout)) compat else null
        // As above, toolbarLayout.D changes, and a layout is requested, only when the kept insets
        // differ.
        if (!ObjectsCompat.equals(toolbarLayout.D, fittingInsets)) {
          toolbarLayout.D = fittingInsets
          toolbarLayout.requestLayout()
        }
        compat.consumeSystemWindowInsets()
      }
    }
  }

  /**
   * Variant 15 allocates the Class delegate through UnsafeAllocator without running a constructor.
   * Every other variant calls the Constructor delegate with no arguments. Each failure is rethrown
   * as a RuntimeException.
   */
  override fun construct(): Any? {
    val target = renraRenManager
    return when (variant) {
      15 -> {
        val type = target as Class<*>
        try {
          UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
          throw RuntimeException(
            "Unable to create instance of " + type +
              ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
            e
          )
        }
      }
      else -> {
        val constructor = target as Constructor<*>
        try {
          constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException(
            "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e
          )
        } catch (e: InvocationTargetException) {
          // The wrapped cause is attached, so the constructor's own failure is reported rather
          // than the reflection wrapper.
          throw RuntimeException(
            "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
            e.cause
          )
        } catch (e: IllegalAccessException) {
          ReflectionHelper.accessHelper
          throw RuntimeException(
            "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
            e
          )
        }
      }
    }
  }

  override fun setReturnType(type: KotlinType): FunctionCopyBuilder {
    return this
  }

  override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun setName(name: Name): FunctionCopyBuilder {
    return this
  }

  override fun setExtensionReceiverParameter(parameter: ReceiverParameterDescriptorImpl?): FunctionCopyBuilder {
    return this
  }

  /**
   * Variant 13 prints the wrapped Field. The others use the default Object string.
   */
  override fun toString(): String {
    return when (variant) {
      13 -> (renraRenManager as Field).toString()
      else -> super.toString()
    }
  }

  override fun visitVariableDescriptor(descriptor: VariableDescriptorImpl?, data: Any?): Any? {
    return null
  }

  override fun unlock() {
    (renraRenManager as Lock).unlock()
  }

  override fun setCopyOverrides(): FunctionCopyBuilder {
    return this
  }

  /**
   * Picks the property class from mutability and receiver count. For example, a var with only an
   * extension receiver has count 1 and gives SequenceIdResetConsumer, while a val with both
   * receivers has count 2 and gives Property2Impl.
   */
  override fun visitPropertyDescriptor(descriptor: PreviewStateRunnable, data: Any?): Any? {
    // Number of receivers the property has (dispatch and extension)
    val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
      (if (descriptor.extensionReceiverParameter != null) 1 else 0)
    val isVar = descriptor.isVar
    val container = renraRenManager as DeclarationContainer
    if (isVar) {
      if (receiverCount == 0) {
        return MutableProperty0Impl(container, descriptor)
      }
      if (receiverCount == 1) {
        return SequenceIdResetConsumer(container, descriptor)
      }
      if (receiverCount == 2) {
        return MutableProperty2Impl(container, descriptor)
      }
    } else {
      if (receiverCount == 0) {
        return Property0Impl(container, descriptor)
      }
      if (receiverCount == 1) {
        return Property1Impl(container, descriptor)
      }
      if (receiverCount == 2) {
        return Property2Impl(container, descriptor)
      }
    }
    throw ReflectionError("Unsupported property: $descriptor", 3)
  }

  override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor?, data: Any?): Any? {
    return null
  }

  override fun setHasSynthesizedParameterNames(): FunctionCopyBuilder {
    return this
  }

  override fun setOwner(owner: ClassDescriptor): FunctionCopyBuilder {
    return this
  }
}
