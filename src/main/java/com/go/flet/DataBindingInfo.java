/*
 * Empty marker class annotated with BindingBuildInfo for the data binding library.
 */
package com.go.flet;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
