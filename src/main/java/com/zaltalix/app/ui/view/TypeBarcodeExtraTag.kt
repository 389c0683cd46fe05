package com.zaltalix.app.ui.view

enum class TypeBarcodeExtraTag {
    NONE,
    EMPLOYEE,
    EMPLYEEFAMILY
}
