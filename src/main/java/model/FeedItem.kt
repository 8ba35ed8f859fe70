package model

/** An item of the guide's feed list: the key its lazy list keeps it by (ItemKeySelector). */
class FeedItem(val key: Any)
