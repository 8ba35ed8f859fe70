package viewmodel

/** The item configuration InputFieldLambda hands to widgets.ActionRow; no caller reads a member of it. */
class ItemConfig
